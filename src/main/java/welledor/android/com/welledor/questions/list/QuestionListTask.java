/*
 * Runnable pairing the loaded list with the isAnswered result, which is stored here as
 * needsUpdate; run passes both to the owner's listener through onQuestionsLoaded in one call.
 */
package welledor.android.com.welledor.questions.list;

import java.util.List;

import welledor.android.com.welledor.model.QuestionItem;

class QuestionListTask implements Runnable {

  final QuestionListPresenter owner;
  final List<QuestionItem> questions;
  final boolean needsUpdate;

  QuestionListTask(QuestionListPresenter owner, List<QuestionItem> questions, boolean needsUpdate) {
    this.owner = owner;
    this.questions = questions;
    this.needsUpdate = needsUpdate;
  }

  @Override public void run() {
    owner.listener.onQuestionsLoaded(questions, needsUpdate);
  }
}
