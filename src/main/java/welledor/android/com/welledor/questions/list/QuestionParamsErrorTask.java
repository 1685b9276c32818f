/*
 * Runnable posted when filterQuestions returns null; run passes the message to the
 * SearchListener's onSearchFailed.
 */
package welledor.android.com.welledor.questions.list;

class QuestionParamsErrorTask implements Runnable {

  final QuestionParamsPresenter owner;
  final String message;

  QuestionParamsErrorTask(QuestionParamsPresenter owner, String message) {
    this.owner = owner;
    this.message = message;
  }

  @Override public void run() {
    owner.listener.onSearchFailed(message);
  }
}
