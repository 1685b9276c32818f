/*
 * Runs filterQuestions over a supplied question list with a page number and a query string, and
 * reports the result to a SearchListener. execute passes the three stored values in one call. It
 * posts a QuestionParamsTask with the returned list, or a QuestionParamsErrorTask carrying
 * NULL_RESPONSE when the list is null. Page and query are fixed per instance, so another page or
 * query needs a new presenter.
 */
package welledor.android.com.welledor.questions.list;

import java.util.List;

import welledor.android.com.welledor.core.listener.question.QuestionSearcher;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.contracts.QuestionApi;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.model.QuestionItem;
import welledor.android.com.welledor.task.BackgroundTask;

public class QuestionParamsPresenter extends BackgroundTask implements QuestionSearcher {

  QuestionSearcher.SearchListener listener;
  private QuestionApi questionService;
  private List<QuestionItem> questions;
  private int page;
  private String query;

  public QuestionParamsPresenter(TaskExecutor taskExecutor,
      MainThreadPoster mainThreadPoster, SearchListener listener, GoogleAuthSource source, List<QuestionItem> questions, int page, String query) {
    super(taskExecutor, mainThreadPoster);
    this.listener = listener;
    // The source must implement QuestionApi, or this cast throws ClassCastException during
    // construction.
    this.questionService = (QuestionApi) source;
    this.questions = questions;
    this.page = page;
    this.query = query;
  }

  private void showParamQuestions(List<QuestionItem> paramResult) {
    this.poster.post(new QuestionParamsTask(this, paramResult));
  }

  private void showParamError(String message) {
    this.poster.post(new QuestionParamsErrorTask(this, message));
  }

  @Override
  public void execute() {
    List<QuestionItem> result = questionService.filterQuestions(questions, page, query);
    // An empty returned list is still delivered through onSearchResults; only null becomes
    // onSearchFailed.
    if (result != null) {
      showParamQuestions(result);
    } else {
      showParamError(ErrorMessages.NULL_RESPONSE);
    }
  }
}
