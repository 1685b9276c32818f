/*
 * Builds one question item from QuestionParams through the question service and reports it to a
 * VoteListener. execute calls createQuestion and waits for its return value. A non-null item is
 * posted in a QuestionItemTask to onVoted, and null posts a QuestionItemErrorTask with
 * NULL_RESPONSE. The listener is reached only from those posted Runnables.
 */
package welledor.android.com.welledor.questions.list;

import welledor.android.com.welledor.core.listener.question.QuestionVoter;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.contracts.QuestionApi;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.model.QuestionItem;
import welledor.android.com.welledor.model.QuestionParams;
import welledor.android.com.welledor.task.BackgroundTask;

public class QuestionItemPresenter extends BackgroundTask implements QuestionVoter {

  QuestionVoter.VoteListener listener;
  private QuestionApi questionService;
  private QuestionParams params;

  public QuestionItemPresenter(TaskExecutor taskExecutor,
      MainThreadPoster mainThreadPoster, VoteListener listener, GoogleAuthSource source, QuestionParams params) {
    super(taskExecutor, mainThreadPoster);
    this.listener = listener;
    // Requires source to also implement QuestionApi; otherwise the cast throws ClassCastException
    // in the constructor.
    this.questionService = (QuestionApi) source;
    this.params = params;
  }

  private void showQuestionItem(QuestionItem questionItem) {
    this.poster.post(new QuestionItemTask(this, questionItem));
  }

  private void showItemError(String message) {
    this.poster.post(new QuestionItemErrorTask(this, message));
  }

  @Override public void execute() {
    QuestionItem result = questionService.createQuestion(params);
    // Null is the only failure signal checked here; an exception thrown by createQuestion is not
    // caught and leaves execute without posting anything.
    if (result != null) {
      showQuestionItem(result);
    } else {
      showItemError(ErrorMessages.NULL_RESPONSE);
    }
  }
}
