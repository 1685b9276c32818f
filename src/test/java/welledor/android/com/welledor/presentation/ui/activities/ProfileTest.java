/*
 * Drives the profile activities under Robolectric against the stub server that ProfileServer
 * starts fresh for each test and stops afterwards. Each test signs a user in when it needs one,
 * starts the activity through AppRunner and waits with runUntil until the server's reply reaches
 * the views. It then acts on the screen and checks the next started activity, the latest toast or
 * UserSession. Saves are checked by starting the same screen again and reading back what the
 * server returns. The OTP tests keep their ActivityController in a field so tearDown can take the
 * screen through pause, stop and destroy.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import welledor.android.com.welledor.AppRunner;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.model.Education;
import welledor.android.com.welledor.storage.UserSession;
import welledor.android.com.welledor.util.ErrorMessages;

/**
 * The profile screens against the stub server: the hub, personal details, education, employment
 * and phone verification.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ProfileTest {
    /**
     * The number the OTP screen is opened for; the stub's otpFor(PHONE) gives the code it expects
     * for this number.
     */
    private static final String PHONE = "+919876543210";
    private ProfileServer backend;
    /**
     * Set only by otpSentTo and null in the other tests, so tearDown skips the lifecycle teardown
     * there.
     */
    private ActivityController<OTPVerifier> otpScreen;
    private final WelledorApplication app = WelledorApplication.getInstance();

    @Before
    public void setUp() throws Exception {
        backend = new ProfileServer();
    }

    @After
    public void tearDown() {
        backend.stop();
        if (otpScreen != null) {
            // its SMS receiver stays registered until the screen pauses
            otpScreen.pause().stop().destroy();
        }
    }

    /**
     * Returns the class name of the next activity the given one started, or null when it started
     * none; getNextStartedActivity consumes the intent, so the next call sees the one after it.
     */
    private static String next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Lifts a finger over the field's right-hand drawable, the way its touch listener expects. */
    private static void tapDrawable(View field) {
        // An x of 10000 lies far to the right of any field on the 360dp-wide configuration, so the
        // ACTION_UP counts as landing on the right-hand drawable, and y=1 keeps it inside the
        // field's height.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10000, 1, 0));
    }

    /**
     * Clicks entry `which` in the list of the most recently shown AlertDialog, such as the one
     * tapDrawable opens; `which` is passed as both position and id.
     */
    private static void pick(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
    }

    @Test
    public void profileListsTheSectionsAndOpensEach() throws Exception {
        Activity profile = AppRunner.start(Profile.createIntent(app));
        RecyclerView list = (RecyclerView) profile.findViewById(R.id.rvList);
        // Waits for four rows before clicking; the fourth, Misc, starts no activity, as checked
        // below.
        AppRunner.runUntil(() -> list.getChildCount() == 4);
        assertTrue(AppRunner.visibleTexts(profile).containsAll(java.util.Arrays.asList("Personal Info", "Education", "Employment", "Misc")));
        Class<?>[] opens = {PersonalInfo.class, EducationInfo.class, EmploymentInfo.class};
        // Each of the first three rows opens its own screen; next() consumes each intent, so every
        // check sees only the latest click.
        for (int i = 0; i < 3; i++) {
            list.getChildAt(i).performClick();
            assertEquals(opens[i].getName(), next(profile));
        }
        list.getChildAt(3).performClick();
        assertNull(next(profile));
    }

    @Test
    public void personalInfoShowsCompletenessAndHintsAndSavesToVerified() throws Exception {
        backend.signIn("u-personal", true);
        PersonalInfo info = (PersonalInfo) AppRunner.start(PersonalInfo.newIntent(app));
        // The name arriving in the field shows the profile load has finished.
        AppRunner.runUntil(() -> "Asha".equals(info.txtName.getText().toString()));
        // Name, gender and email of eight fields; an unverified profile reads one point lower.
        assertEquals("36%", info.txtProgress.getText().toString());
        assertEquals(View.VISIBLE, info.info_City.getVisibility());

        // Only the pin is filled in; the save still succeeds, shows the success toast and finishes
        // the screen.
        info.txtPin.setText("411001");
        info.saveProfile();
        AppRunner.runUntil(info::isFinishing);
        assertEquals(ErrorMessages.SUCCESS_MESSAGE, ShadowToast.getTextOfLatestToast());

        PersonalInfo again = (PersonalInfo) AppRunner.start(PersonalInfo.newIntent(app));
        AppRunner.runUntil(() -> "411001".equals(again.txtPin.getText().toString()));
        // On reload, a pin saved without a city shows the mismatch hint.
        assertEquals("City and Pin Mismatch", again.info_Pin.getText().toString());
        again.txtCity.setText("Pune");
        again.txtDateOfBirth.setText("05-03-1990");
        again.saveProfile();
        AppRunner.runUntil(again::isFinishing);
        // Once city and date of birth are added as well, the session records the profile as
        // verified.
        assertTrue(new UserSession().isProfileVerified());

        PersonalInfo verified = (PersonalInfo) AppRunner.start(PersonalInfo.newIntent(app));
        AppRunner.runUntil(() -> "Pune".equals(verified.txtCity.getText().toString()));
        // Seven of the eight fields filled on a verified profile: 7/8 = 87.5%, shown as 87%.
        assertEquals("87%", verified.txtProgress.getText().toString());
        assertEquals(View.GONE, verified.info_Pin.getVisibility());
    }

    @Test
    public void personalInfoSaveRefusedByTheServerSignsOut() throws Exception {
        backend.signIn("u-refused", true);
        PersonalInfo info = (PersonalInfo) AppRunner.start(PersonalInfo.newIntent(app));
        AppRunner.runUntil(() -> "Asha".equals(info.txtName.getText().toString()));
        // A second sign-in for the same uid that the app does not store leaves the app's token out
        // of step with the server, so the save is refused.
        backend.signIn("u-refused", false);
        info.saveProfile();
        AppRunner.runUntil(info::isFinishing);
        // The refusal sends the user to Login and clears the stored email.
        assertEquals(Login.class.getName(), next(info));
        assertEquals("", new UserSession().getEmail());
    }

    @Test
    public void personalInfoSaveAfterAFailedLoadSavesNothing() throws Exception {
        backend.signIn("u-offline", true);
        // Stopping the server before the screen starts makes its profile load fail.
        backend.stop();
        PersonalInfo info = (PersonalInfo) AppRunner.start(PersonalInfo.newIntent(app));
        // Waits for the latest dialog, shown while loading, to close after the failed load.
        AppRunner.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        info.saveProfile();
        // With no loaded data saveProfile sends nothing, so the screen stays open.
        assertFalse(info.isFinishing());
    }

    @Test
    public void educationLoadsTheQualificationsAndSavesThePickedValues() throws Exception {
        backend.signIn("u-education", true);
        EducationInfo education = (EducationInfo) AppRunner.start(EducationInfo.newIntent(app));
        RecyclerView list = (RecyclerView) education.findViewById(R.id.rvList);
        // Four qualification rows; the first entry of items is a number, 0 here and 100 once the
        // rows are saved.
        AppRunner.runUntil(() -> list.getChildCount() == 4);
        assertEquals(0, education.items.get(0));

        // Rows 1 and 3 are marked not applicable, so only row 2 gets a year and a specialization.
        list.getChildAt(1).findViewById(R.id.checkNA).performClick();
        list.getChildAt(3).findViewById(R.id.checkNA).performClick();
        tapDrawable(list.getChildAt(2).findViewById(R.id.txtYear));
        // The first year offered, which the check below expects to be the current year.
        pick(0);
        tapDrawable(list.getChildAt(2).findViewById(R.id.spinSpecialization));
        // The second specialization entry, read back below as Science.
        pick(1);
        education.saveEducation();
        AppRunner.runUntil(education::isFinishing);

        EducationInfo again = (EducationInfo) AppRunner.start(EducationInfo.newIntent(app));
        AppRunner.runUntil(() -> again.items.size() == 4);
        assertEquals(100, again.items.get(0));
        Education graduate = (Education) again.items.get(2);
        assertEquals("Science", graduate.getSpecialization());
        // Takes the current year from Calendar, so the assertion holds whatever year the test runs
        // in.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), graduate.getPassing_year());
    }

    @Test
    public void employmentFillsTheSpinnersAndSavesTheChoices() throws Exception {
        backend.signIn("u-employment", true);
        EmploymentInfo employment = (EmploymentInfo) AppRunner.start(EmploymentInfo.createIntent(app));
        // 0% shows that the employment load has finished for a user with nothing saved.
        AppRunner.runUntil(() -> "0%".equals(employment.txtProgress.getText().toString()));
        // The occupation spinner holds three entries once it has been filled.
        assertEquals(3, employment.listCurrentOccupation.getAdapter().getCount());

        employment.listCurrentOccupation.setSelection(2);
        employment.listDepartment.setSelection(1);
        employment.listDesignation.setSelection(2);
        employment.listNoOfEmp.setSelection(1);
        employment.listSalary.setSelection(3);
        // Waits until the last selection, the salary, has reached the employment model before
        // saving.
        AppRunner.runUntil(() -> !employment.employment.getSalary().isEmpty());
        employment.saveEmployment();
        AppRunner.runUntil(employment::isFinishing);

        EmploymentInfo again = (EmploymentInfo) AppRunner.start(EmploymentInfo.createIntent(app));
        AppRunner.runUntil(() -> "100%".equals(again.txtProgress.getText().toString()));
        // Index 2 of the occupation list reads back as Student and index 2 of the designations as
        // Manager.
        assertEquals("Student", again.listCurrentOccupation.getSelectedItem());
        assertEquals("Manager", again.listDesignation.getSelectedItem());
    }

    /**
     * Builds the OTP screen through a controller kept in otpScreen so tearDown can pause it and
     * unregister its SMS receiver, then waits until the action bar title greets the signed-in user
     * by name.
     */
    private OTPVerifier otpSentTo(String uid) throws Exception {
        backend.signIn(uid, true);
        otpScreen = Robolectric.buildActivity(OTPVerifier.class, OTPVerifier.createIntent(app, PHONE)).setup();
        OTPVerifier otp = otpScreen.get();
        AppRunner.runUntil(() -> "Hello! Asha".equals(String.valueOf(otp.getSupportActionBar().getTitle())));
        return otp;
    }

    /**
     * Sends through LocalBroadcastManager, which reaches only receivers registered with it inside
     * this app.
     */
    private void smsArrives(String code) {
        // What OTPReceiver broadcasts for an SMS from the service
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("OTP").putExtra("message", code));
    }

    @Test
    public void otpVerifierFillsInTheSmsCodeAndVerifiesThePhone() throws Exception {
        OTPVerifier otp = otpSentTo("u-otp");
        // Another app's broadcast with the same action is not taken as the code.
        app.sendBroadcast(new Intent("OTP").putExtra("message", "123456"));
        // Runs the main looper so the global broadcast is delivered before the check that otpCode
        // is still null.
        shadowOf(app.getMainLooper()).idle();
        assertNull(otp.otpCode);
        // The code the stub expects for PHONE, delivered as the SMS body.
        smsArrives(backend.server.otpFor(PHONE));
        AppRunner.runUntil(otp::isFinishing);
        // RESULT_OK is the result the screen returns to its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
        assertTrue(new UserSession().isMobileVerified());
    }

    @Test
    public void otpVerifierRejectsAWrongCode() throws Exception {
        OTPVerifier otp = otpSentTo("u-wrong");
        // Prefixing a 0 produces a code that differs from the expected one.
        smsArrives("0" + backend.server.otpFor(PHONE));
        AppRunner.runUntil(otp::isFinishing);
        // A wrong code finishes the screen with RESULT_CANCELED and shows a toast.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(otp).getResultCode());
        assertEquals("OTP Incorrect", ShadowToast.getTextOfLatestToast());
    }
}
