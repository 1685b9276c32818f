/*
 * Runnable posted when sortQuestions returns null; run passes the message to the FetchListener's
 * onFetchFailed.
 */
package welledor.android.com.welledor.questions.list;

class QuestionFilterErrorTask implements Runnable {

  final QuestionFilterPresenter owner;
  final String message;

  QuestionFilterErrorTask(QuestionFilterPresenter owner, String message) {
    this.owner = owner;
    this.message = message;
  }

  @Override public void run() {
    owner.listener.onFetchFailed(message);
  }
}
