/*
 * Coordinates a question and quiz screen. Each request method starts one task class with this
 * presenter as callback target, and the many listener interfaces bring answers, questions, search
 * results, JSON and form items back to distinct QuestionView methods. nextQuestion,
 * previousQuestion and parseResponse show progress before starting their task; onQuestionsLoaded,
 * onStart, onStop, onLoadFailed, onMessage, onException and onError, except for
 * invalid_signature_token, hide it. Callbacks for voting, fetching, searching, JSON, form items
 * and the numbered errors leave progress unchanged, and attachView replaces the auth source passed
 * to later tasks.
 */
package welledor.android.com.welledor.presentation.presenter;

import java.util.List;

import org.json.JSONObject;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.core.listener.user.ErrorReporter;
import welledor.android.com.welledor.domain.interactors.login.VoidContract;
import welledor.android.com.welledor.form.FieldCallbacks;
import welledor.android.com.welledor.form.FormItemCallbacks;
import welledor.android.com.welledor.form.JsonCallbacks;
import welledor.android.com.welledor.presenter.action.ErrorPresenter;
import welledor.android.com.welledor.presenter.facebook.LoginCompletePresenter;
import welledor.android.com.welledor.form.fetch.FormItemLoadTask;
import welledor.android.com.welledor.form.fetch.FormJsonSubmitTask;
import welledor.android.com.welledor.form.fetch.FormStatusTask;
import welledor.android.com.welledor.questions.list.QuestionFilterPresenter;
import welledor.android.com.welledor.questions.list.QuestionItemPresenter;
import welledor.android.com.welledor.questions.list.QuestionListPresenter;
import welledor.android.com.welledor.questions.list.QuestionLoadPresenter;
import welledor.android.com.welledor.questions.list.QuestionParamsPresenter;
import welledor.android.com.welledor.core.listener.question.QuestionFetcher;
import welledor.android.com.welledor.core.listener.question.QuestionLoader;
import welledor.android.com.welledor.core.listener.question.QuestionSaver;
import welledor.android.com.welledor.core.listener.question.QuestionSearcher;
import welledor.android.com.welledor.core.listener.question.QuestionVoter;
import welledor.android.com.welledor.model.FormItem;
import welledor.android.com.welledor.model.QuestionItem;
import welledor.android.com.welledor.model.QuestionParams;
import welledor.android.com.welledor.presentation.contract.QuestionContract;
import welledor.android.com.welledor.presentation.base.BasePresenter;

public class QuestionPresenter extends BasePresenter implements FormItemCallbacks.Listener,
        JsonCallbacks.Listener, FieldCallbacks.Listener, VoidContract.VoidCallback,
        QuestionLoader.LoadListener, QuestionSaver.SaveListener, QuestionVoter.VoteListener,
        QuestionFetcher.FetchListener, QuestionSearcher.SearchListener, ErrorReporter.ErrorListener,
        QuestionContract {

    private QuestionView view;
    private GoogleAuthSource listener;

    public QuestionPresenter(TaskExecutor interactor, MainThreadPoster router, QuestionView view,
                             GoogleAuthSource listener) {
        super(interactor, router);

        this.view = view;
        this.listener = listener;
    }

    /**
     * Both arguments go to showAnswers untouched; the presenter does not inspect the list or the
     * flag.
     */
    @Override
    public void onQuestionsLoaded(List<QuestionItem> questions, boolean containsFinal) {
        view.hideProgress();
        view.showAnswers(questions, containsFinal);
    }

    @Override
    public void onStart(String message) {
        view.hideProgress();
        view.showHint(message);
    }

    @Override
    public void onStop(String message) {
        view.hideProgress();
        view.showTitle(message);
    }

    @Override
    public void onLoadFailed(String error) {
        view.hideProgress();
        view.showPrevLabel(error);
    }

    /**
     * error must be non-null; invalid_signature_token, compared ignoring case, only hides the
     * loading indicator and is never shown, while any other value hides progress and goes to
     * showOption.
     */
    @Override
    public void onError(String error) {
        if (error.equalsIgnoreCase("invalid_signature_token")) {
            view.hideLoading();
        } else {
            view.hideProgress();
            view.showOption(error);
        }
    }

    @Override
    public void onMessage(String error) {
        view.hideProgress();
        view.showNextLabel(error);
    }

    @Override
    public void onVoted(QuestionItem item) {
        view.showQuestion(item);
    }

    @Override
    public void onVoteFailed(String message) {
        view.showSubmitLabel(message);
    }

    @Override
    public void onJson(JSONObject jsonObject) {
        view.showResult(jsonObject);
    }

    /**
     * Like onError4, leaves progress unchanged.
     */
    @Override
    public void onError3(String error) {
        view.showSubtitle(error);
    }

    @Override
    public void onItemSelected(FormItem item) {
        view.showForm(item);
    }

    @Override
    public void onError4(String error) {
        view.showMessage(error);
    }

    @Override
    public void onQuestionsFetched(List<QuestionItem> items) {
        view.showQuestions(items);
    }

    @Override
    public void onFetchFailed(String error) {
        view.showError(error);
    }

    @Override
    public void onSearchResults(List<QuestionItem> answers) {
        view.showSummary(answers);
    }

    @Override
    public void onSearchFailed(String detail) {
        view.showSkipLabel(detail);
    }

    @Override
    public void onErrorMessage(String detail) {
        view.showFinishLabel(detail);
    }

    @Override
    public void attachView(GoogleAuthSource listener) {
        this.listener = listener;
    }

    /**
     * Starts a FormItemLoadTask with the current listener; view and listener stay set, so later
     * callbacks still reach the same view.
     */
    @Override
    public void detachView() {
        new FormItemLoadTask(interactor, router, this, listener).start();
    }
    /**
     * No progress is shown for this request, unlike nextQuestion and previousQuestion; the params
     * object goes to QuestionItemPresenter unchanged.
     */
    @Override
    public void loadQuestions(QuestionParams params) {
        new QuestionItemPresenter(interactor, router, this, listener, params).start();
    }

    @Override
    public void nextQuestion() {
        view.showProgress();
        new QuestionListPresenter(interactor, router, this, listener).start();
    }

    @Override
    public void previousQuestion() {
        view.showProgress();
        new QuestionLoadPresenter(interactor, router, this, listener).start();
    }

    @Override
    public void parseResponse(JSONObject response) {
        view.showProgress();
        new FormStatusTask(interactor, router, this, listener, response).start();
    }

    /**
     * answerIds and eventType go to FormJsonSubmitTask together; no progress is shown for the
     * submission.
     */
    @Override
    public void submitAnswers(String[] answerIds, String eventType) {
        new FormJsonSubmitTask(interactor, router, this, listener, answerIds, eventType).start();
    }

    /**
     * Passes the question list and debug flag to QuestionFilterPresenter; the presenter keeps no
     * copy of either.
     */
    @Override
    public void saveAnswers(List<QuestionItem> questions, boolean debug) {
        new QuestionFilterPresenter(interactor, router, this, listener, questions, debug).start();
    }

    @Override
    public void finishQuiz() {
        new LoginCompletePresenter(interactor, router, this, listener).start();
    }

    /**
     * Forwards summary, position and invite id unchanged; the position is not checked against the
     * list size here.
     */
    @Override
    public void showQuestionPage(List<QuestionItem> summary, int position, String inviteId) {
        new QuestionParamsPresenter(interactor, router, this, listener, summary, position, inviteId).start();
    }

    /**
     * Starts ErrorPresenter, the same task SignInPresenter.detachView and
     * FacebookPresenter.cancelLogin start; all three presenters implement
     * ErrorReporter.ErrorListener.
     */
    @Override
    public void retryQuiz() {
        new ErrorPresenter(interactor, router, this, listener).start();
    }

    @Override
    public void onComplete() {
        view.showLoading();
    }

    @Override
    public void onException(Exception ex) {
        view.hideProgress();
        view.showException(ex);
    }
}
