package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import app.core.impl.DialogHostDelegate;

import java.util.List;

/**
 * Retained fragment that hosts ad dialogs.
 */
public class DialogHostFragment extends Fragment {

    /**
     * Each fragment gets its own delegate, and every lifecycle call below is forwarded to it.
     */
    private DialogHostDelegate helper;

    /**
     * Sets the list of dialogs held by the host.
     *
     * @param dialogs the dialogs to hold.
     */
    public static void setDialogs(List<AdDialog> dialogs) {
        // Static, so the list goes to the delegate class rather than to one fragment and is shared
        // by all hosts.
        DialogHostDelegate.setDialogs(dialogs);
    }

    public DialogHostFragment() {
        // Retained so the fragment and its delegate survive configuration changes such as
        // rotation, keeping the dialogs they hold.
        setRetainInstance(true);
        helper = new DialogHostDelegate();
    }

    /**
     * Adds a dialog to be shown.
     *
     * @param dialog the dialog to add
     */
    public void addDialog(AdDialog dialog) {
        helper.addDialog(dialog);
    }

    /**
     * Sets a listener for the Dialogs show events.
     *
     * @param listener the listener to set
     */
    public void setShowListener(DialogInterface.OnShowListener listener) {
        helper.setShowListener(listener);
    }

    /**
     * Sets a listener for the Dialogs dismiss events.
     *
     * @param listener the listener to set
     */
    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        helper.setDismissListener(listener);
    }

    /**
     * Setup callbacks call super first and then the delegate. Teardown callbacks, from onStop on,
     * call the delegate first, while the fragment's state is still intact.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        helper.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        helper.onStart();
    }

    @Override
    public void onStop() {
        helper.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        helper.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        helper.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        helper.onDetach();
        super.onDetach();
    }
}
