/*
 * Tests the offer wall's education step. When no education answer is stored, the activity asks for
 * one through a chooser activity before it loads the wall. With a stored answer it loads the wall
 * at once. The chosen index ends up as the education parameter of the wall URL.
 */
package com.privinex.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;

import com.privinex.sdk.R;
import com.privinex.sdk.rest.AdscendSession;
import com.privinex.sdk.ui.education.AnswerChooserActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OffersActivityTest {

    @After
    public void tearDown() {
        // The education answer lives on a singleton session, so it is set back to -1 (unanswered)
        // to keep it from leaking into later tests.
        AdscendSession.getInstance().highestEducationIndex = -1;
    }

    private static OffersActivity open() {
        // The host set here is the start of the wall URL that the tests expect.
        System.setProperty("privinex.host", "http://127.0.0.1:8702");
        // The three values passed to a reappear in the wall URL as the publisher, the profile and
        // subid1, the last URL-encoded.
        Intent intent = OffersActivity.a(RuntimeEnvironment.getApplication(), "PUB", "WALL", "m@x.org");
        return Robolectric.buildActivity(OffersActivity.class, intent).setup().get();
    }

    @Test
    public void educationStepChosenThroughTheChooserThenTheWallLoads() {
        OffersActivity activity = open();
        Button answer = (Button) activity.findViewById(R.id.adscend_fragment_highest_education_answerbtn);
        Button next = (Button) activity.findViewById(R.id.adscend_fragment_highest_education_continuebtn);
        // Continue stays disabled until an answer is chosen.
        assertFalse(next.isEnabled());

        answer.performClick();
        Intent chooserIntent = shadowOf(activity).getNextStartedActivity();
        AnswerChooserActivity chooser = Robolectric.buildActivity(AnswerChooserActivity.class, chooserIntent).setup().get();
        ListView list = (ListView) ((android.view.ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0);
        // Picking list position 4 finishes the chooser; the activity shows its text, "Bachelor's
        // degree", and the wall URL gets education=4.
        list.performItemClick(null, 4, 4);
        assertTrue(chooser.isFinishing());
        // Robolectric does not pass results between activities, so the chooser's result is handed
        // back by hand.
        shadowOf(activity).receiveResult(chooserIntent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        assertEquals("Bachelor's degree", answer.getText().toString());
        assertTrue(next.isEnabled());
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1:8702/adwall/publisher/PUB/profile/WALL?subid1=m%40x.org&education=4", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void answeredProfileGoesStraightToTheWallAndPreviousLeaves() {
        OffersActivity activity = open();
        // The previous button on the education step finishes the activity.
        activity.findViewById(R.id.adscend_fragment_highest_education_previousbtn).performClick();
        assertTrue(activity.isFinishing());

        // With an answer already stored, a new activity skips the step and loads the wall with
        // education=1 straight away.
        AdscendSession.getInstance().highestEducationIndex = 1;
        activity = open();
        assertTrue(shadowOf(activity.webView).getLastLoadedUrl().endsWith("&education=1"));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
