/*
 * Runnable carrying the list returned by filterQuestions; run passes it to the owner's listener
 * through onSearchResults, reading the listener only when run executes.
 */
package welledor.android.com.welledor.questions.list;

import java.util.List;

import welledor.android.com.welledor.model.QuestionItem;

class QuestionParamsTask implements Runnable {

  final QuestionParamsPresenter owner;
  final List<QuestionItem> questions;

  QuestionParamsTask(QuestionParamsPresenter owner, List<QuestionItem> questions) {
    this.owner = owner;
    this.questions = questions;
  }

  @Override public void run() {
    owner.listener.onSearchResults(questions);
  }
}
