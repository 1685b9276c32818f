package welledor.android.com.welledor.presentation.contract;

import java.util.List;

import org.json.JSONObject;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.FormItem;
import welledor.android.com.welledor.model.QuestionItem;
import welledor.android.com.welledor.model.QuestionParams;
import welledor.android.com.welledor.presentation.ui.ProgressView;

/**
 * submitAnswers writes its array C-style, as String answers[], which is the same type as String[].
 * showQuestionPage takes the answers as a single string.
 */
public interface QuestionContract {

    /**
     * Declares showLoading and hideLoading itself, in addition to extending ProgressView.
     */
    interface QuestionView extends ProgressView {

        void showQuestions(List<QuestionItem> items);

        void showQuestion(QuestionItem item);

        /**
         * The result is an org.json JSONObject, the same type parseResponse accepts.
         */
        void showResult(JSONObject result);

        /**
         * allowSkip travels with each answer list, so skipping can differ from one call to the
         * next.
         */
        void showAnswers(List<QuestionItem> items, boolean allowSkip);

        void showTitle(String title);

        void showSubtitle(String subtitle);

        void showHint(String hint);

        void showOption(String option);

        void showMessage(String message);

        void showError(String error);

        void showSummary(List<QuestionItem> items);

        void showForm(FormItem form);

        /**
         * Each button label has its own call: next, previous, submit, skip and finish.
         */
        void showNextLabel(String label);

        void showPrevLabel(String label);

        void showSubmitLabel(String label);

        void showSkipLabel(String label);

        void showFinishLabel(String label);

        void showLoading();

        void hideLoading();

        void showException(Exception e);
    }

    /**
     * Attach the question view and Google auth source
     */
    void attachView(GoogleAuthSource authSource);

    /**
     * Detach the question view
     */
    void detachView();

    /**
     * Load questions
     */
    void loadQuestions(QuestionParams params);

    /**
     * Show page of questions
     */
    void showQuestionPage(List<QuestionItem> items, int page, String answers);

    /**
     * Parse response
     */
    void parseResponse(JSONObject response);

    /**
     * Save answers to a list of items
     */
    void saveAnswers(List<QuestionItem> items, boolean isSaveResults);

    /**
     * Show next question
     */
    void nextQuestion();

    /**
     * Show previous question
     */
    void previousQuestion();

    /**
     * Submit answers
     */
    void submitAnswers(String answers[], String key);

    /**
     * Mark the quiz as finished
     */
    void finishQuiz();

    /**
     * Retry the quiz
     */
    void retryQuiz();

}
