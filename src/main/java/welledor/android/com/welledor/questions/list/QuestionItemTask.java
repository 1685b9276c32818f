/*
 * Runnable that delivers the item built by createQuestion to the owner's listener through onVoted
 * when it runs.
 */
package welledor.android.com.welledor.questions.list;

import welledor.android.com.welledor.model.QuestionItem;

class QuestionItemTask implements Runnable {

  final QuestionItemPresenter owner;
  final QuestionItem item;

  QuestionItemTask(QuestionItemPresenter owner, QuestionItem item) {
    this.owner = owner;
    this.item = item;
  }

  @Override public void run() {
    owner.listener.onVoted(item);
  }
}
