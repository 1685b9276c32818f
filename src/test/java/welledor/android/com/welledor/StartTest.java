/*
 * Drives the app's first screens in Robolectric at 360x640 dp with native graphics, through
 * AppRunner helpers that launch an activity, pump until a condition holds, move the clock and
 * return the activity started next. The help-screen flag on WelledorApplication is set before each
 * launch because it decides whether Splash hands over to Help or to Login. The first-run test also
 * checks that opening Help clears the flag. Help and Login are also started straight from their
 * createIntent factories, to check the pager, the skip button and the two login fragments.
 */
package welledor.android.com.welledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import welledor.android.com.welledor.presentation.ui.activities.Help;
import welledor.android.com.welledor.presentation.ui.activities.Login;
import welledor.android.com.welledor.presentation.ui.activities.Splash;
import welledor.android.com.welledor.presentation.ui.fragment.login.LoginExisting;
import welledor.android.com.welledor.presentation.ui.fragment.login.LoginNew;

/**
 * The app's start as Android runs it: the launcher (Splash), then Help on the first run, Login on
 * later runs. Also the README's start command: it prints each screen and its texts and saves a
 * screenshot of each under build/app/target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /**
     * The printed line and the PNG are both named after the activity's simple class name, so a
     * second call for the same screen class writes over the same file.
     */
    private static void show(Activity activity) throws Exception {
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " " + AppRunner.visibleTexts(activity));
        AppRunner.screenshot(activity, new File("target/screens/" + activity.getClass().getSimpleName() + ".png"));
    }

    @Test
    public void firstRunShowsProgressThenHelp() throws Exception {
        // The app's preference store outlives one test's Application, so the first run's flag is set.
        WelledorApplication.getInstance().setShowHelpScreen(true);
        Activity splash = AppRunner.launch();
        assertTrue(splash instanceof Splash);
        // Loading must reach "100%" before the clock is moved; runUntil keeps pumping until the
        // visible texts contain it.
        AppRunner.runUntil(() -> AppRunner.visibleTexts(splash).contains("100%"));
        show(splash);

        // Moves the clock 2000 ms past full progress so Splash's delayed handover runs and next
        // can see the activity it started.
        AppRunner.advance(2000);
        Activity help = AppRunner.next(splash);
        assertTrue(help instanceof Help);
        // Help clears the flag once it opens, so a later launch would go to Login, as the next
        // test expects.
        assertFalse(WelledorApplication.getInstance().isShowHelpScreen());
        show(help);
    }

    @Test
    public void laterRunOpensLogin() throws Exception {
        // Set explicitly so the result does not depend on the order in which tests run.
        WelledorApplication.getInstance().setShowHelpScreen(false);
        Activity splash = AppRunner.launch();
        AppRunner.runUntil(() -> AppRunner.visibleTexts(splash).contains("100%"));
        AppRunner.advance(2000);
        assertTrue(AppRunner.next(splash) instanceof Login);
        // Splash finishes once it starts Login, rather than staying open beneath it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void helpHasThreePagesAndSkipOpensLogin() throws Exception {
        Activity help = AppRunner.start(Help.createIntent(WelledorApplication.getInstance()));
        ViewPager pager = (ViewPager) help.findViewById(R.id.helpViewPager);
        assertEquals(3, pager.getAdapter().getCount());

        help.findViewById(R.id.txtSkip).performClick();
        // getNextStartedActivity returns the intent that the skip click fired; only its target
        // class is compared.
        assertEquals(Login.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
        assertTrue(help.isFinishing());
    }

    @Test
    public void loginShowsNewAndExistingUser() throws Exception {
        AppCompatActivity login = (AppCompatActivity) AppRunner.start(Login.createIntent(WelledorApplication.getInstance()));
        // The fragments attach after the activity starts, so the test pumps until exactly two are
        // present before reading the list.
        AppRunner.runUntil(() -> login.getSupportFragmentManager().getFragments().size() == 2);
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            shown.add(fragment.getClass());
        }
        // Fragment order is not checked; both classes only have to appear.
        assertTrue(shown.contains(LoginNew.class) && shown.contains(LoginExisting.class));
        show(login);
    }
}
