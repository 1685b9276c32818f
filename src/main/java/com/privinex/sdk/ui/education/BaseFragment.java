/*
 * Holds the question state shared by the questionnaire steps and links each step to its host
 * activity through Listener, which onAttach takes from the context.
 */
package com.privinex.sdk.ui.education;

import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

/** One step of the profile questionnaire; its host activity moves between steps. */
public class BaseFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    protected final String questionNoFormat = "Question %d";
    protected int questionIndex;
    protected int index;
    protected ArrayList<String> answers;
    protected String question;
    protected Listener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host does not implement Listener, so every
        // host activity must implement it, as OffersActivity does.
        listener = (Listener) context;
    }

    public interface Listener {
        void onContinue(int index);

        void onPrevious(int index);
    }
}
