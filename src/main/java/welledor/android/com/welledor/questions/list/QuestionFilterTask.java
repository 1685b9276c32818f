/*
 * Runnable carrying the list returned by sortQuestions; run hands it to the owner's listener
 * through onQuestionsFetched, reading the listener only at that moment.
 */
package welledor.android.com.welledor.questions.list;

import java.util.List;

import welledor.android.com.welledor.model.QuestionItem;

class QuestionFilterTask implements Runnable {

  final QuestionFilterPresenter owner;
  final List<QuestionItem> questions;

  QuestionFilterTask(QuestionFilterPresenter owner, List<QuestionItem> questions) {
    this.owner = owner;
    this.questions = questions;
  }

  @Override public void run() {
    owner.listener.onQuestionsFetched(questions);
  }
}
