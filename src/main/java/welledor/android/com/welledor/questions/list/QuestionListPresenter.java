/*
 * Loads questions through the question service and routes the reply to a SaveListener by its
 * status. execute passes this presenter to loadQuestions as the QuestionCallback, and the reply
 * arrives in onQuestionResponse. For status 200 it decodes the reply data and posts a
 * QuestionListTask. A 401 posts QuestionErrorTask, and any other status or a null reply posts
 * QuestionFailTask.
 */
package welledor.android.com.welledor.questions.list;

import java.util.List;

import welledor.android.com.welledor.core.listener.question.QuestionSaver;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.contracts.QuestionApi;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.model.QuestionItem;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.task.BackgroundTask;

public class QuestionListPresenter extends BackgroundTask implements QuestionSaver, QuestionApi.QuestionCallback {

  QuestionSaver.SaveListener listener;
  private QuestionApi questionService;

  public QuestionListPresenter(TaskExecutor taskExecutor,
      MainThreadPoster mainThreadPoster, SaveListener listener, GoogleAuthSource source) {
    super(taskExecutor, mainThreadPoster);
    this.listener = listener;
    // The cast requires source to implement QuestionApi; otherwise construction fails with
    // ClassCastException.
    this.questionService = (QuestionApi) source;
  }

  private void showQuestions(List<QuestionItem> questions, boolean hasAnswered) {
    this.poster.post(new QuestionListTask(this, questions, hasAnswered));
  }

  private void showLoadError(String message) {
    this.poster.post(new QuestionErrorTask(this, message));
  }

  private void showFailure(String message) {
    this.poster.post(new QuestionFailTask(this, message));
  }

  @Override  public void execute() {
    questionService.loadQuestions(this);
  }

  @Override public void onQuestionResponse(ResponseStatus result) {
    if (result != null) {
      switch (result.getStatus()) {
        case 200:
          // The list and the answered flag are both derived from the same reply data, so they
          // travel together in one QuestionListTask.
          showQuestions(questionService.getQuestions(result.getData()),questionService.isAnswered(result.getData()));
          break;
        // A 401 is kept apart from other failures: it reaches onStop. A 500, for example, falls to
        // the default branch and reaches onLoadFailed.
        case 401:
          showLoadError(result.getMessage());
          break;
        default:
          showFailure(result.getMessage());
          break;
      }
    } else {
      showFailure(ErrorMessages.NULL_RESPONSE);
    }
  }
}
