/*
 * Reorders a supplied question list through the question service and delivers the outcome to a
 * FetchListener. execute calls sortQuestions with the stored list and filter flag. It then posts
 * either a QuestionFilterTask carrying the returned list or a QuestionFilterErrorTask with
 * NULL_RESPONSE. The list and the flag are fixed at construction, so each instance sorts one list
 * under one flag setting.
 */
package welledor.android.com.welledor.questions.list;

import java.util.List;

import welledor.android.com.welledor.core.listener.question.QuestionFetcher;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.contracts.QuestionApi;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.model.QuestionItem;
import welledor.android.com.welledor.task.BackgroundTask;

public class QuestionFilterPresenter extends BackgroundTask implements QuestionFetcher {

  QuestionFetcher.FetchListener listener;
  private QuestionApi questionService;
  private List<QuestionItem> questions;
  private boolean filterActive;

  public QuestionFilterPresenter(TaskExecutor taskExecutor,
      MainThreadPoster mainThreadPoster, FetchListener listener, GoogleAuthSource source, List<QuestionItem> questions, boolean filterActive) {
    super(taskExecutor, mainThreadPoster);
    this.listener = listener;
    // The source must implement QuestionApi, or this cast throws ClassCastException in the
    // constructor.
    this.questionService = (QuestionApi) source;
    this.questions = questions;
    this.filterActive = filterActive;
  }

  private void showFilteredQuestions(List<QuestionItem> filtered) {
    this.poster.post(new QuestionFilterTask(this, filtered));
  }

  private void showFilterError(String message) {
    this.poster.post(new QuestionFilterErrorTask(this, message));
  }

  @Override public void execute() {
    List<QuestionItem> result = questionService.sortQuestions(questions, filterActive);
    // Only null counts as failure here, so an empty returned list still goes to
    // onQuestionsFetched.
    if (result != null) {
      showFilteredQuestions(result);
    } else {
      showFilterError(ErrorMessages.NULL_RESPONSE);
    }
  }
}
