/*
 * Reads questions from the question service and reports them to a LoadListener. execute waits for
 * the service's return values rather than registering a callback. It derives both the list and the
 * answered flag from the stored question title. It then posts a QuestionLoadTask, or a
 * QuestionLoadErrorTask with NULL_RESPONSE when the list is null.
 */
package welledor.android.com.welledor.questions.list;

import java.util.List;

import welledor.android.com.welledor.core.listener.question.QuestionLoader;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.contracts.QuestionApi;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.model.QuestionItem;
import welledor.android.com.welledor.task.BackgroundTask;

public class QuestionLoadPresenter extends BackgroundTask implements QuestionLoader {

  QuestionLoader.LoadListener listener;
  private QuestionApi questionService;

  public QuestionLoadPresenter(TaskExecutor taskExecutor,
      MainThreadPoster mainThreadPoster, LoadListener listener, GoogleAuthSource source) {
    super(taskExecutor, mainThreadPoster);
    this.listener = listener;
    // The source must implement QuestionApi, or this cast throws ClassCastException.
    this.questionService = (QuestionApi) source;
  }

  private void showLoadedQuestions(List<QuestionItem> questions, boolean hasAnswered) {
    this.poster.post(new QuestionLoadTask(this, questions, hasAnswered));
  }

  private void showLoadFailure(String message) {
    this.poster.post(new QuestionLoadErrorTask(this, message));
  }

  @Override  public void execute() {
    // getQuestionTitle is read separately for the list here and for the answered flag on the next
    // line.
    List<QuestionItem> result = questionService.getQuestions(questionService.getQuestionTitle());
    boolean isAnswered = questionService.isAnswered(questionService.getQuestionTitle());
    // isAnswered has already run before this check, so it is evaluated even when the list is null;
    // only the list decides success.
    if (result != null) {
      showLoadedQuestions(result, isAnswered);
    } else {
      showLoadFailure(ErrorMessages.NULL_RESPONSE);
    }
  }
}
