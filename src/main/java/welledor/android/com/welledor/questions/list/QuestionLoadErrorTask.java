/*
 * Runnable posted when QuestionLoadPresenter gets a null list; run passes the message to the
 * LoadListener's onLoadFailed.
 */
package welledor.android.com.welledor.questions.list;

class QuestionLoadErrorTask implements Runnable {

  final QuestionLoadPresenter owner;
  final String message;

  QuestionLoadErrorTask(QuestionLoadPresenter owner, String message) {
    this.owner = owner;
    this.message = message;
  }

  @Override public void run() {
    owner.listener.onLoadFailed(message);
  }
}
