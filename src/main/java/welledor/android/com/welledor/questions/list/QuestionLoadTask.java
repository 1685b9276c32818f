/*
 * Runnable carrying the list and answered flag from QuestionLoadPresenter, with the flag stored as
 * needsUpdate; run passes both to the owner's listener through onQuestionsLoaded, reading the
 * listener only then.
 */
package welledor.android.com.welledor.questions.list;

import java.util.List;

import welledor.android.com.welledor.model.QuestionItem;

class QuestionLoadTask implements Runnable {

  final QuestionLoadPresenter owner;
  final List<QuestionItem> questions;
  final boolean needsUpdate;

  QuestionLoadTask(QuestionLoadPresenter owner, List<QuestionItem> questions, boolean needsUpdate) {
    this.owner = owner;
    this.questions = questions;
    this.needsUpdate = needsUpdate;
  }

  @Override public void run() {
    owner.listener.onQuestionsLoaded(questions, needsUpdate);
  }
}
