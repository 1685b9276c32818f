/*
 * Drives the survey activities under Robolectric against a StubServer started on a free loopback
 * port for each test. setUp clears shared preferences, registers a user through UserSession and
 * blocks until the callback arrives. The test class implements the user, form and count callbacks,
 * each of which stores its status in reply; await spins the looper until a status arrives and then
 * clears it, so each asynchronous call needs exactly one await after it. Forms are chosen by
 * writing a FormItem to FormStorage before Form starts, and the helpers below press Next, find
 * views in the current question fragment and simulate finger taps.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static welledor.android.com.welledor.AppRunner.runUntil;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;
import welledor.android.com.welledor.AppRunner;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.contracts.CountApi;
import welledor.android.com.welledor.contracts.FormApi;
import welledor.android.com.welledor.contracts.UserApi;
import welledor.android.com.welledor.model.FormItem;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.presentation.ui.fragment.question.CheckBoxQuestion;
import welledor.android.com.welledor.presentation.ui.fragment.question.DateQuestion;
import welledor.android.com.welledor.presentation.ui.fragment.question.GridQuestion;
import welledor.android.com.welledor.presentation.ui.fragment.question.ListQuestion;
import welledor.android.com.welledor.presentation.ui.fragment.question.MultiChoiceQuestion;
import welledor.android.com.welledor.presentation.ui.fragment.question.ScaleQuestion;
import welledor.android.com.welledor.presentation.ui.fragment.question.ScaleShortQuestion;
import welledor.android.com.welledor.presentation.ui.fragment.question.TextQuestion;
import welledor.android.com.welledor.presentation.ui.fragment.question.TimeQuestion;
import welledor.android.com.welledor.storage.FormStorage;
import welledor.android.com.welledor.storage.SharedPrefStore;
import welledor.android.com.welledor.storage.UserPointStore;
import welledor.android.com.welledor.storage.UserSession;
import welledor.android.com.welledor.util.ApiEndpoints;
import welledor.android.com.welledor.util.ErrorMessages;

/** The survey screens against stubs/server: the list, a form's start page, answering and submitting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SurveyTest implements UserApi.UserCallback, FormApi.FormCallback, CountApi.CountCallback {

    private StubServer server;
    /**
     * The last callback status; any of the three callbacks sets it and await clears it.
     */
    private ResponseStatus reply;

    @Before
    public void setUp() throws Exception {
        // spinners report a selection on their next layout, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // Port 0 takes any free port; the base URL is built from the port actually bound.
        server = StubServer.start(0);
        ApiEndpoints.setBaseUrl("http://127.0.0.1:" + server.getPort() + "/");
        // Clears preferences so no session or saved state from an earlier test remains.
        SharedPrefStore.getInstance().clear();
        UserSession session = new UserSession();
        session.setFbUserId("fb-forms");
        session.setName("Ravi");
        // Registration runs asynchronously; await blocks until onUserResponse reports the result.
        session.register(this, true, "", "ravi@example.com");
        await();
    }

    @After
    public void tearDown() {
        server.stop();
        ApiEndpoints.setBaseUrl(null);
    }

    private ResponseStatus await() {
        // Returns the status and resets reply to null, so the next await waits for a new response
        // instead of seeing this one again.
        runUntil(() -> reply != null);
        ResponseStatus status = reply;
        reply = null;
        return status;
    }

    @Override public void onUserResponse(ResponseStatus status) { reply = status; }
    @Override public void onFormResponse(ResponseStatus status) { reply = status; }
    @Override public void onCountResponse(ResponseStatus status) { reply = status; }
    @Override public int getCount() { return 1; }

    /**
     * Builds a FormItem with the given id, title and points and fixed theme and title colors.
     */
    private static FormItem form(String id, String title, String points) {
        FormItem item = new FormItem();
        item.setId(id);
        item.setTitle(title);
        item.setPoints(points);
        item.setTheme_color("#3F51B5");
        item.setTitle_color("#FFFFFF");
        return item;
    }

    private Form startForm(FormItem item) throws Exception {
        // Form reads its current form from FormStorage, so the item must be stored before the
        // activity starts.
        new FormStorage().serializeForm(item);
        Form form = (Form) AppRunner.start(Form.createIntent(RuntimeEnvironment.getApplication(), Color.BLUE, Color.WHITE));
        // The form is ready once its first question fragment has a view.
        runUntil(() -> form.fragment != null && form.fragment.getView() != null);
        return form;
    }

    /** Next; the same question stays with the given toast, or the given type of question follows. */
    private static void next(Form form, String toast, Class<?> following) {
        form.btnNext.performClick();
        // A toast means the question failed validation and stays shown; otherwise the helper waits
        // until the fragment is replaced by one of the expected type that has its view.
        if (toast != null) {
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        } else {
            runUntil(() -> following.isInstance(form.fragment) && form.fragment.getView() != null);
        }
    }

    /**
     * Looks the id up in the current fragment's view, so it fails when no fragment is showing.
     */
    private static <T extends View> T view(Form form, int id) {
        return form.fragment.getView().findViewById(id);
    }

    /** A finger on the row's check box itself. */
    private static void tapBox(RecyclerView list, int position) {
        // Aims at the box's center; getLeft and getTop are relative to the box's parent, which
        // this treats as the row.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        View box = row.findViewById(R.id.chkChoice);
        float x = box.getLeft() + box.getWidth() / 2f;
        float y = box.getTop() + box.getHeight() / 2f;
        // A DOWN and an UP at the same point, ten ms apart, make a tap; advance(0) then runs
        // whatever the tap posted.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        AppRunner.advance(0);
    }

    /** Taps the picker icon at the right end of a date or time field and returns the dialog it opens. */
    private static DialogInterface picker(Form form) {
        EditText field = view(form, R.id.etAnswer);
        // getRight() - 1 equals width - 1 when the field starts at its parent's left edge, so the
        // touch lands on the last pixel, where the picker icon sits.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, field.getRight() - 1, 1, 0));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void formListShowsTheFormsReloadsOnNewFormAndATapOpensTheChosenFormsStartPage() throws Exception {
        FormList list = (FormList) AppRunner.start(FormList.createIntent(RuntimeEnvironment.getApplication(), true));
        // Waits until both entries are filled in.
        runUntil(() -> list.formItems.size() == 2 && list.formItems.get(1) != null);
        assertEquals("Morning habits", list.formItems.get(0).getTitle());

        // Answering form 11 on the server leaves only form 12 for the reload below.
        new FormStorage().submitForm(new JSONObject("{\"id\":\"11\",\"data\":[{\"0\":\"No\"},{\"1\":\"\"}]}"), this);
        await();
        // The NewForm local broadcast makes the list reload its forms.
        LocalBroadcastManager.getInstance(list).sendBroadcast(new Intent("NewForm"));
        runUntil(() -> list.formItems.size() == 1 && list.formItems.get(0) != null);
        assertEquals("Phone use", list.formItems.get(0).getTitle());

        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rvFormList);
        runUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click stores the chosen form as current in FormStorage and then starts FormStart.
        runUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent start = shadowOf(list).getNextStartedActivity();
        assertEquals(FormStart.class.getName(), start.getComponent().getClassName());
        assertEquals("Technology", start.getStringExtra(FormStart.argCategoryName));
        assertEquals("12", new FormStorage().getCurrentForm().getId());

        FormStart page = (FormStart) AppRunner.start(start);
        assertTrue(AppRunner.visibleTexts(page).containsAll(java.util.Arrays.asList("Technology", "Tell us how you use your phone.")));
        page.findViewById(R.id.btnStart).performClick();
        Intent form = shadowOf(page).getNextStartedActivity();
        assertEquals(Form.class.getName(), form.getComponent().getClassName());
        // The form's theme color reaches Form as an int extra parsed from its hex string.
        assertEquals(Color.parseColor("#FFC107"), form.getIntExtra(Form.EXTRA_THEME_COLOR, 0));
        // FormStart finishes itself after it starts Form.
        assertTrue(page.isFinishing());
    }

    @Test
    public void answeringEveryQuestionTypeFollowsTheBranchAndSubmitsForPoints() throws Exception {
        Form form = startForm(form("12", "Phone use", "30"));

        // multiple choice, a parent: required, then its choice leads to its child
        assertTrue(form.fragment instanceof MultiChoiceQuestion);
        // Next with nothing chosen shows answerRequired and keeps the question.
        next(form, ErrorMessages.answerRequired, null);
        ((ListView) view(form, R.id.choiceList)).performItemClick(null, 0, 0);
        next(form, null, TextQuestion.class);
        // answers holds each question's answer JSON at that question's index, keyed by the same
        // index.
        assertEquals("{\"0\":\"Yes\"}", form.answers[0]);

        // text, the chosen child: required; Next skips the other child, Back returns to this one
        next(form, ErrorMessages.REQUIRED_FIELD_MESSAGE, null);
        ((EditText) view(form, R.id.etAnswer)).setText("Acme");
        next(form, null, DateQuestion.class);
        // Answer 2, the other child, is skipped: the form goes from index 1 straight to index 3.
        assertEquals("{\"1\":\"Acme\"}", form.answers[1]);
        form.btnPrevious.performClick();
        runUntil(() -> form.fragment instanceof TextQuestion && form.fragment.getView() != null);
        assertEquals("Acme", ((EditText) view(form, R.id.etAnswer)).getText().toString());
        next(form, null, DateQuestion.class);

        // date: required; the picker's date as MM/dd/yyyy, and the picker reopens on it
        next(form, ErrorMessages.requiredMessage, null);
        DatePickerDialog date = (DatePickerDialog) picker(form);
        // Months are zero-based, so 2 is March and the answer reads 03/15/2020, with each slash
        // escaped as \/ in the JSON string.
        date.updateDate(2020, 2, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // advance(0) runs what the button posted before Next reads the field.
        AppRunner.advance(0);
        next(form, null, TimeQuestion.class);
        assertEquals("{\"3\":\"03\\/15\\/2020\"}", form.answers[3]);

        // time: optional; the picker's time as hh:mm AM/PM, kept when going back and forth
        TimePickerDialog time = (TimePickerDialog) picker(form);
        // 12:30 in 24-hour time shows as 12:30 PM.
        time.updateTime(12, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.advance(0);
        form.btnPrevious.performClick();
        runUntil(() -> form.fragment instanceof DateQuestion && form.fragment.getView() != null);
        // Reopening the date picker starts on month 2, the March saved earlier.
        assertEquals(2, ((DatePickerDialog) picker(form)).getDatePicker().getMonth());
        next(form, null, TimeQuestion.class);
        assertEquals("12:30 PM", ((EditText) view(form, R.id.etAnswer)).getText().toString());
        // The picker's saved state holds hour 12, the time entered before.
        assertEquals(12, ((TimePickerDialog) picker(form)).onSaveInstanceState().getInt("hour"));
        next(form, null, ListQuestion.class);

        // list: the "Select" hint is no answer
        AppRunner.advance(10);
        next(form, ErrorMessages.requiredMessage, null);
        ((Spinner) view(form, R.id.listChoicess)).setSelection(2);
        AppRunner.advance(10);
        next(form, null, CheckBoxQuestion.class);
        // Position 2, after the Select hint, gives the answer 3-5.
        assertEquals("{\"5\":\"3-5\"}", form.answers[5]);

        // check boxes: required, also after the empty answer was built; a ticked Other needs its text, which replaces it
        form.fragment.buildAnswerJson();
        // Building the answer with nothing ticked stores none, so answers[6] stays null.
        next(form, ErrorMessages.requiredMessage, null);
        assertNull(form.answers[6]);
        RecyclerView boxes = view(form, R.id.choiceList);
        // Ticks positions 0 and 3, the second of which is the Other entry that needs its text
        // next.
        tapBox(boxes, 0);
        tapBox(boxes, 3);
        next(form, ErrorMessages.otherRequiredMessage, null);
        ((EditText) view(form, R.id.etOther)).setText("Maps");
        next(form, null, GridQuestion.class);
        // Maps takes the place of the Other entry in the answer array.
        assertEquals("{\"6\":[\"Calls\",\"Maps\"]}", form.answers[6]);

        // grid: each row needs a column
        ListView rows = view(form, R.id.rvChoiceList);
        // Waits for both grid rows to be laid out; each needs its own column.
        runUntil(() -> rows.getChildCount() == 2);
        ((Spinner) rows.getChildAt(0).findViewById(R.id.spinColumn)).setSelection(1);
        AppRunner.advance(10);
        // Only the first row has a column, so Next is refused.
        next(form, ErrorMessages.requiredMessage, null);
        AppRunner.advance(10);
        ((Spinner) rows.getChildAt(1).findViewById(R.id.spinColumn)).setSelection(2);
        AppRunner.advance(10);
        next(form, null, ScaleQuestion.class);
        // Each row's chosen column label, in row order.
        assertEquals("{\"7\":[\"Good\",\"Bad\"]}", form.answers[7]);

        // slider scale: the value counts from the lower bound
        ((SeekBar) view(form, R.id.scaleBar)).setProgress(7);
        next(form, null, ScaleShortQuestion.class);
        assertEquals("{\"8\":\"7\"}", form.answers[8]);

        // short scale, the last question: required, its button's digit, then the submit
        assertEquals("Submit", form.btnNext.getText().toString());
        // btn0 is hidden on this question.
        assertEquals(View.GONE, view(form, R.id.btn0).getVisibility());
        next(form, ErrorMessages.answerRequired, null);
        view(form, R.id.btn4).performClick();
        // On the last question Next submits instead of advancing, and FormEnd starts once the
        // server replies.
        form.btnNext.performClick();
        runUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals("{\"9\":\"4\"}", form.answers[9]);
        // answers[2], the branch not taken, stays null.
        assertNull(form.answers[2]);

        Intent end = shadowOf(form).getNextStartedActivity();
        assertEquals(FormEnd.class.getName(), end.getComponent().getClassName());
        assertTrue(end.getBooleanExtra(FormEnd.EXTRA_SUCCESS, false));
        assertEquals("Thank you! You earned 30 points.", end.getStringExtra(FormEnd.EXTRA_MESSAGE));
        UserPointStore points = new UserPointStore();
        // Fetches the point count from the server; 30 matches the points of the submitted form.
        points.loadCount(this);
        await();
        assertEquals(30, points.getCount());

        FormEnd result = (FormEnd) AppRunner.start(end);
        assertTrue(AppRunner.visibleTexts(result).contains("CONGRATULATIONS!"));
        // OK on the result page goes to Home.
        result.findViewById(R.id.txtOk).performClick();
        assertEquals(Home.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRejectedSubmissionEndsSorryAndTheExitDialogLeavesForHome() throws Exception {
        // Answering form 11 first makes the submission below a repeat, which the server rejects.
        new FormStorage().submitForm(new JSONObject("{\"id\":\"11\",\"data\":[{\"0\":\"No\"},{\"1\":\"\"}]}"), this);
        await();
        Form form = startForm(form("11", "Morning habits", "20"));
        ((ListView) view(form, R.id.choiceList)).performItemClick(null, 1, 1);
        // The second option leads to a text question that is the last one, so the button reads
        // Submit.
        next(form, null, TextQuestion.class);
        assertEquals("Submit", form.btnNext.getText().toString());
        form.btnNext.performClick();
        runUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent end = shadowOf(form).getNextStartedActivity();
        // The rejection message comes in the same extra as the success text.
        assertEquals("You have already answered this survey.", end.getStringExtra(FormEnd.EXTRA_MESSAGE));
        FormEnd result = (FormEnd) AppRunner.start(end);
        assertTrue(AppRunner.visibleTexts(result).contains("SORRY!"));

        Form again = startForm(form("12", "Phone use", "30"));
        // Back during a form opens an exit dialog; its positive button goes to Home and finishes
        // the form.
        again.onBackPressed();
        android.support.v7.app.AlertDialog exit = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(exit);
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.advance(0);
        assertEquals(Home.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void aLostSessionTakesTheFormToLogin() throws Exception {
        // A token the stub does not know, so the form's first request fails and sends the user to
        // Login.
        SharedPrefStore.getInstance().putString("auth_token", "expired");
        new FormStorage().serializeForm(form("12", "Phone use", "30"));
        Form form = (Form) AppRunner.start(Form.createIntent(RuntimeEnvironment.getApplication(), Color.BLUE, Color.WHITE));
        runUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(Login.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRecreatedFormKeepsItsAnswersAndItsBranch() throws Exception {
        new FormStorage().serializeForm(form("12", "Phone use", "30"));
        // Built through a controller so recreate() can rebuild the activity the way a
        // configuration change does.
        ActivityController<Form> controller = Robolectric.buildActivity(Form.class,
                Form.createIntent(RuntimeEnvironment.getApplication(), Color.BLUE, Color.WHITE)).setup();
        Form before = controller.get();
        runUntil(() -> before.fragment != null && before.fragment.getView() != null);
        ((ListView) view(before, R.id.choiceList)).performItemClick(null, 1, 1);
        // Gives the choice time to be recorded before the recreate.
        AppRunner.advance(10);
        Form form = controller.recreate().get();
        runUntil(() -> form.fragment instanceof MultiChoiceQuestion && form.fragment.getView() != null);
        // The answer survives the recreate, and Next still follows the No branch.
        assertEquals("{\"0\":\"No\"}", form.answers[0]);
        next(form, null, TextQuestion.class);
        // current is the shown question's index; the No choice leads to question 2.
        assertEquals(2, form.current);
    }
}
