/*
 * Steps through a form's questions one screen at a time using a single QuestionPresenter. Before
 * each request the presenter is repointed at questionStore, formStorage or session through
 * attachView. showQuestions sizes the answers array to the question list and asks for the first
 * question, and each showQuestion swaps in a fragment for the current index. The answer on screen
 * is stored in answers[current] as JSON text before every move and every state save. submit sends
 * the answers with the elapsed time in whole minutes. Presenter callbacks then open FormEnd, go to
 * Login or show a toast.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.executor.impl.ThreadPoolTaskExecutor;
import welledor.android.com.welledor.model.FormItem;
import welledor.android.com.welledor.model.QuestionItem;
import welledor.android.com.welledor.model.QuestionParams;
import welledor.android.com.welledor.presentation.contract.QuestionContract;
import welledor.android.com.welledor.presentation.presenter.QuestionPresenter;
import welledor.android.com.welledor.presentation.ui.custom.StyledButton;
import welledor.android.com.welledor.presentation.ui.factory.QuestionFactory;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;
import welledor.android.com.welledor.presentation.ui.fragment.question.QuestionFragment;
import welledor.android.com.welledor.presentation.ui.fragment.question.ScaleShortQuestion;
import welledor.android.com.welledor.storage.FormStorage;
import welledor.android.com.welledor.storage.QuestionListStore;
import welledor.android.com.welledor.storage.UserSession;
import welledor.android.com.welledor.threading.SchedulerProvider;
import welledor.android.com.welledor.util.ErrorMessages;

/**
 * Answers the chosen form one question at a time. The questions come from QuestionListStore, each
 * is shown by the fragment QuestionFactory picks for its type, and the answers (one JSON string per
 * question number) are submitted through FormStorage; FormEnd shows the outcome.
 */
public class Form extends AppCompatActivity implements QuestionContract.QuestionView {

    /**
     * Intent extra keys, read back in onCreate with black and white as the fallbacks.
     */
    static final String EXTRA_THEME_COLOR = "theme_color";
    static final String EXTRA_TITLE_COLOR = "title_color";

    StyledButton btnPrevious;
    StyledButton btnNext;

    QuestionContract presenter;
    QuestionListStore questionStore;
    FormStorage formStorage;
    UserSession session;
    private final QuestionFactory factory = new QuestionFactory();
    private ProgressDialog progressDialog;

    List<QuestionItem> questionItems;
    /**
     * One entry per question, indexed by question number; null means not answered yet or cleared
     * by clearChoicesAction.
     */
    String[] answers;
    /**
     * Index of the question on screen; showQuestion takes it from the item rather than counting it
     * here.
     */
    int current;
    /**
     * Skip flag from showAnswers, passed on in every loadQuestions call.
     */
    boolean conditionals;
    QuestionFragment fragment;
    private int themeColor;
    private long startTime;
    /**
     * hideLoading allows one retry of submit; the counter is never reset.
     */
    private int retryCount = 0;

    public static Intent createIntent(Context context, int themeColor, int titleColor) {
        Intent intent = new Intent(context, Form.class);
        intent.putExtra(EXTRA_THEME_COLOR, themeColor);
        intent.putExtra(EXTRA_TITLE_COLOR, titleColor);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form);
        btnPrevious = (StyledButton) findViewById(R.id.btnPrevious);
        btnNext = (StyledButton) findViewById(R.id.btnNext);
        themeColor = getIntent().getIntExtra(EXTRA_THEME_COLOR, getResources().getColor(R.color.black));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(themeColor));
        }
        btnPrevious.setFontTypeFace(TypefaceFactory.FontTypeFace.MEDIUM);
        btnNext.setFontTypeFace(TypefaceFactory.FontTypeFace.MEDIUM);
        btnNext.setBackgroundColor(themeColor);
        btnNext.setTextColor(getIntent().getIntExtra(EXTRA_TITLE_COLOR, getResources().getColor(R.color.white)));
        // Start of the timing sent with submit; it is restored from saved state on recreation, so
        // a rotation does not restart the clock.
        startTime = System.currentTimeMillis();

        questionStore = new QuestionListStore();
        formStorage = new FormStorage();
        session = new UserSession();
        presenter = new QuestionPresenter(ThreadPoolTaskExecutor.getInstance(), SchedulerProvider.getInstance(), this, formStorage);
        // the chosen form gives the title, then the questions are fetched
        presenter.attachView(formStorage);
        presenter.detachView();
        // Left pointed at questionStore, so the next or previous question request below goes
        // there.
        presenter.attachView(questionStore);
        showProgress();
        if (savedInstanceState != null && savedInstanceState.getStringArray("answers") != null) {
            // recreated: the answers so far and the question shown, over the questions already fetched
            answers = savedInstanceState.getStringArray("answers");
            current = savedInstanceState.getInt("current");
            startTime = savedInstanceState.getLong("start");
            presenter.previousQuestion();
        } else {
            // Fresh start with no saved answers.
            presenter.nextQuestion();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragment != null) {
            // Captures the answer on screen so a recreation restores it; with no fragment yet
            // nothing is saved, and the recreated screen starts over.
            answers[current] = fragment.buildAnswerJson().toString();
            outState.putStringArray("answers", answers);
            outState.putInt("current", current);
            outState.putLong("start", startTime);
        }
    }

    public int getThemeColor() {
        return themeColor;
    }

    /**
     * A parent question's choice marks which of its children is the one to follow.
     */
    public void sendAnswer(String answer) {
        presenter.attachView(questionStore);
        // The raw answer goes to showQuestionPage together with the full list and the current
        // index.
        presenter.showQuestionPage(questionItems, current, answer);
    }

    public void updateNextButtonLabel(QuestionItem question) {
        // Evaluated again on each answer change, because a parent's choice can decide whether a
        // child question follows.
        btnNext.setText(isLast(question, fragment.buildAnswerJson().toString()) ? R.string.form_submit : R.string.form_next);
    }

    /**
     * A changed choice drops the answers given to the parent's child questions.
     */
    public void clearChoicesAction() {
        // getChoices_action lists question numbers, and numbers at or beyond the end of answers
        // are skipped; for example [3, 9] with 5 answers clears only answers[3].
        List<Integer> children = questionItems.get(current).getChoices_action();
        for (int i = 0; i < children.size(); i++) {
            if (children.get(i) < answers.length) {
                answers[children.get(i)] = null;
            }
        }
    }

    /**
     * The short scale's buttons name this handler in the layout; the tap goes to its fragment.
     */
    public void onSelected(View view) {
        if (fragment instanceof ScaleShortQuestion) {
            ((ScaleShortQuestion) fragment).onSelected(view);
        }
    }

    /**
     * True for a last child and false for a question that is not a last parent. Otherwise it is
     * true unless the question is a parent whose answer leads findChildQuestion to a child.
     */
    boolean isLast(QuestionItem question, String answer) {
        if (question.isLastChild()) {
            return true;
        }
        if (!question.isLastParent()) {
            return false;
        }
        return !question.isParent() || questionStore.findChildQuestion(questionItems, question, answer, question.getQuestionNumber()) == null;
    }

    public void onNextClick(View view) {
        // Nothing happens until a fragment exists and its answer validates.
        if (fragment == null || !fragment.validate()) {
            return;
        }
        // Stored before isLast, so the last-question test uses the fresh answer.
        answers[current] = fragment.buildAnswerJson().toString();
        if (isLast(questionItems.get(current), answers[current])) {
            submit();
        } else {
            move(false, true);
        }
    }

    public void onPreviousClick(View view) {
        // The first question has no previous one.
        if (fragment == null || current == 0) {
            return;
        }
        answers[current] = fragment.buildAnswerJson().toString();
        move(false, false);
    }

    private void move(boolean add, boolean next) {
        move(add, next, false);
    }

    /**
     * Packages the whole state for the presenter: add marks the first load, next the direction,
     * and restore a rebuild after recreation.
     */
    private void move(boolean add, boolean next, boolean restore) {
        QuestionParams params = new QuestionParams();
        params.setRestoreInstanceStateFlag(restore);
        params.setQuestionItems(questionItems);
        params.setAnswerArray(answers);
        params.setCurrentQuestion(current);
        params.setAdd(add);
        params.setNext(next);
        params.setConditionals(conditionals);
        presenter.attachView(questionStore);
        presenter.loadQuestions(params);
    }

    void submit() {
        showProgress();
        presenter.attachView(formStorage);
        // Elapsed time in whole minutes, truncated: 150000 ms gives "2".
        presenter.submitAnswers(answers, String.valueOf((System.currentTimeMillis() - startTime) / 60000));
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; the dialog's yes button goes through FormExitDialogListener,
        // and no only closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.form_exit_message)
                .setPositiveButton(R.string.form_exit_yes, new FormExitDialogListener(this))
                .setNegativeButton(R.string.form_exit_no, null)
                .show();
    }

    @Override
    public void showAnswers(List<QuestionItem> items, boolean allowSkip) {
        conditionals = allowSkip;
        // Passes the items and the skip flag straight back to the presenter.
        presenter.saveAnswers(items, allowSkip);
    }

    @Override
    public void showQuestions(List<QuestionItem> items) {
        questionItems = items;
        // A missing or mismatched answers array means a fresh start at question 0; a matching one
        // comes from saved state and is kept.
        if (answers == null || answers.length != items.size()) {
            answers = new String[items.size()];
            current = 0;
            move(true, true);
            return;
        }
        // the parents' choices mark their chosen children again
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isParent() || answers[i] == null) {
                continue;
            }
            try {
                // Each parent answer is JSON keyed by its own question number, so answers[2]
                // holding {"2":"B"} gives choice B. optString returns an empty string when the key
                // is absent, and that case is skipped.
                String choice = new JSONObject(answers[i]).optString(String.valueOf(i));
                if (!choice.isEmpty()) {
                    questionStore.filterQuestions(items, i, choice);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // restore set to true tells the presenter this is a rebuild from the saved current index.
        move(false, true, true);
    }

    @Override
    public void showQuestion(QuestionItem item) {
        // current follows the item's own number, so the presenter decides which question comes
        // next.
        current = item.getQuestionNumber();
        // The saved answer for that index, or null, goes to the factory together with the item.
        fragment = factory.getQuestionByQuestionAndAnswer(item, answers[current]);
        // Uses the platform fragment manager, not the support one, so QuestionFragment has to be
        // an android.app Fragment.
        getFragmentManager().beginTransaction().replace(R.id.questionContainer, fragment).commit();
        btnPrevious.setVisibility(current == 0 ? View.INVISIBLE : View.VISIBLE);
        btnNext.setText(isLast(item, answers[current]) ? R.string.form_submit : R.string.form_next);
    }

    @Override
    public void showSummary(List<QuestionItem> items) {
        questionItems = items;
    }

    @Override
    public void showForm(FormItem form) {
        setTitle(form.getTitle());
    }

    @Override
    public void showResult(JSONObject result) {
        // The raw response is handed back to the presenter, which reports the outcome through the
        // other callbacks.
        presenter.parseResponse(result);
    }

    @Override
    public void showHint(String hint) {
        // true with the hint and false with the label open FormEnd in its two modes; both paths
        // close the form.
        startActivity(FormEnd.createIntent(this, true, hint));
        finish();
    }

    @Override
    public void showNextLabel(String label) {
        startActivity(FormEnd.createIntent(this, false, label));
        finish();
    }

    @Override
    public void showTitle(String title) {
        // The session store is attached before finishQuiz.
        presenter.attachView(session);
        presenter.finishQuiz();
    }

    @Override
    public void showLoading() {
        startActivity(Login.createIntent(this));
        finish();
    }

    @Override
    public void hideLoading() {
        // Retries submit once; a second failure hides progress and shows the retry message.
        if (retryCount == 0) {
            retryCount++;
            submit();
        } else {
            hideProgress();
            toast(ErrorMessages.RETRY_FAILED);
        }
    }

    @Override
    public void showPrevLabel(String label) {
        toast(label);
        finish();
    }

    @Override
    public void showOption(String option) {
        toast(option);
    }

    @Override
    public void showSubtitle(String subtitle) {
        hideProgress();
        toast(subtitle);
    }

    @Override
    public void showMessage(String message) {
        toast(message);
    }

    @Override
    public void showError(String error) {
        toast(error);
    }

    @Override
    public void showSubmitLabel(String label) {
        toast(label);
    }

    @Override
    public void showSkipLabel(String label) {
        toast(label);
    }

    @Override
    public void showFinishLabel(String label) {
        toast(label);
    }

    @Override
    public void showException(Exception e) {
        toast(ErrorMessages.IO_ERROR);
    }

    private void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        // Guarded so that a second showProgress, such as submit's while the dialog from onCreate
        // is still up, does not stack a second dialog.
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, "Loading...", true);
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Cleared so the next showProgress creates a new dialog.
        progressDialog = null;
    }
}
