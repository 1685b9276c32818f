/*
 * Runnable that QuestionListPresenter posts for a null reply or any status other than 200 or 401;
 * run passes the message to onLoadFailed.
 */
package welledor.android.com.welledor.questions.list;

class QuestionFailTask implements Runnable {

  final QuestionListPresenter owner;
  final String message;

  QuestionFailTask(QuestionListPresenter owner, String message) {
    this.owner = owner;
    this.message = message;
  }

  @Override public void run() {
    owner.listener.onLoadFailed(message);
  }
}
