/*
 * Runnable posted when createQuestion returns null; run sends the message to the VoteListener's
 * onVoteFailed.
 */
package welledor.android.com.welledor.questions.list;

class QuestionItemErrorTask implements Runnable {

  final QuestionItemPresenter owner;
  final String message;

  QuestionItemErrorTask(QuestionItemPresenter owner, String message) {
    this.owner = owner;
    this.message = message;
  }

  @Override public void run() {
    owner.listener.onVoteFailed(message);
  }
}
