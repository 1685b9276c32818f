/*
 * Queues AdDialogs and shows them one at a time, first in, first out, following the host's
 * lifecycle callbacks. A dialog appears only after onAttach has set an activity and onStart has
 * run, and only while nothing else is showing. Each dismissal fires the dismiss listener and then
 * pulls the next dialog. The queue and the activity are static, so every instance and
 * RewardAdController.showAd see the same ones.
 */
package app.core.impl;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.dialog.AdDialog;

/**
 * Shows the held dialogs one at a time over the host activity while it is started, and tells
 * the show and dismiss listeners.
 */
public class DialogHostDelegate {
    /**
     * Static, so all instances share one queue; setDialogs swaps in the caller's own list object
     * rather than a copy.
     */
    private static List<AdDialog> dialogs = new ArrayList<AdDialog>();
    static Activity activity;
    private boolean started;
    private AdDialog showing;
    private DialogInterface.OnShowListener showListener;
    private DialogInterface.OnDismissListener dismissListener;

    public static void setDialogs(List<AdDialog> list) {
        dialogs = list;
    }

    public void addDialog(AdDialog dialog) {
        dialogs.add(dialog);
        showNext();
    }

    public void setShowListener(DialogInterface.OnShowListener listener) {
        showListener = listener;
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    public void onAttach(Activity host) {
        activity = host;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
        started = true;
        showNext();
    }

    public void onStop() {
        started = false;
    }

    /** A showing dialog goes back to the head of the list, to show again once a view is back. */
    public void onDestroyView() {
        if (showing != null) {
            AdDialog dialog = showing;
            showing = null;
            // Unhooked first so this forced dismiss neither reports to dismissListener nor starts
            // the next dialog.
            dialog.setDismissListener(null);
            dialog.dismiss();
            dialogs.add(0, dialog);
        }
    }

    public void onDestroy() {
        dialogs.clear();
    }

    public void onDetach() {
        activity = null;
    }

    private void showNext() {
        if (!started || activity == null || showing != null || dialogs.isEmpty()) {
            return;
        }
        // Taken off the queue and marked as showing before it is shown, so a second showNext call
        // cannot pick it again.
        final AdDialog dialog = dialogs.remove(0);
        showing = dialog;
        dialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                showing = null;
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
                showNext();
            }
        });
        dialog.show(activity, false);
        if (showListener != null) {
            showListener.onShow(dialog);
        }
    }
}
