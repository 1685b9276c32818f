/*
 * Runnable that QuestionListPresenter posts for a 401 reply; run passes the message to the
 * listener's onStop.
 */
package welledor.android.com.welledor.questions.list;

class QuestionErrorTask implements Runnable {

  final QuestionListPresenter owner;
  final String message;

  QuestionErrorTask(QuestionListPresenter owner, String message) {
    this.owner = owner;
    this.message = message;
  }

  @Override public void run() {
    owner.listener.onStop(message);
  }
}
