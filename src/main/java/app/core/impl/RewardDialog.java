/*
 * Wraps one reward ad in an Android Dialog built fresh on each show: a vertical layout with the
 * title above the description. The Android dialog's show, dismiss and click callbacks are fanned
 * out to listeners registered on the inner Loader and Creative, and finally to the single dismiss
 * listener an AdDialog host sets. Listener lists only grow; no method here removes an entry.
 */
package app.core.impl;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.dialog.AdCreative;
import app.dialog.AdDialog;
import app.dialog.AdLoader;

/**
 * A reward shown as a dialog: the loader is the dialog itself, the creative its title and
 * description, which the user can tap.
 */
class RewardDialog extends AdDialog {
    private final Loader loader = new Loader();
    private final Creative creative;
    /**
     * A single slot; DialogHostDelegate sets it to chain the next dialog and clears it before a
     * forced dismiss.
     */
    private OnDismissListener dismissListener;
    /**
     * Null until the first show, so isShowing returns false and cancel and dismiss do nothing
     * before then.
     */
    private Dialog dialog;

    RewardDialog(String title, String description) {
        creative = new Creative(title, description);
    }

    @Override
    public void setDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void show(Context context, boolean landscape) {
        dialog = new Dialog(context);
        if (landscape) {
            // Only asks for landscape; when false the window keeps whatever orientation it already
            // has.
            dialog.getWindow().getAttributes().screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // Padding is in pixels, 32 on every side, not scaled by screen density.
        content.setPadding(32, 32, 32, 32);
        TextView title = new TextView(context);
        title.setText(creative.title);
        TextView description = new TextView(context);
        description.setText(creative.description);
        content.addView(title);
        content.addView(description);
        // The whole layout takes the tap, so touching either text or the padding notifies every
        // click listener in the order added.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (AdCreative.CreativeClickListener listener : creative.clickListeners) {
                    listener.onClick(creative);
                }
            }
        });
        dialog.setContentView(content);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // Loader start listeners hear first, then creative ones, each group in the order
                // its listeners were added.
                for (AdLoader.LoadStartListener listener : loader.startListeners) {
                    listener.onStart3(loader);
                }
                for (AdCreative.CreativeStartListener listener : creative.startListeners) {
                    listener.onStart2(creative);
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Stop order mirrors start: creative stop, then loader stop, and the host's
                // listener last, so the host moves on only after all stop listeners have run.
                for (AdCreative.CreativeStopListener listener : creative.stopListeners) {
                    listener.onStop2(creative);
                }
                for (AdLoader.LoadStopListener listener : loader.stopListeners) {
                    listener.onStop3(loader);
                }
                if (dismissListener != null) {
                    // Passes this RewardDialog rather than the Android Dialog d.
                    dismissListener.onDismiss(RewardDialog.this);
                }
            }
        });
        dialog.show();
    }

    @Override
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void cancel() {
        if (dialog != null) {
            // Android's cancel also dismisses, so the stop and dismiss listeners run here as well.
            dialog.cancel();
        }
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public AdLoader getLoader() {
        return loader;
    }

    @Override
    public AdCreative getCreative() {
        return creative;
    }

    /**
     * Only collects listeners; RewardDialog fires them from its show and dismiss callbacks.
     */
    static class Loader extends AdLoader {
        final List<LoadStartListener> startListeners = new ArrayList<LoadStartListener>();
        final List<LoadStopListener> stopListeners = new ArrayList<LoadStopListener>();

        @Override
        public void addStartListener(LoadStartListener listener) {
            startListeners.add(listener);
        }

        @Override
        public void addStopListener(LoadStopListener listener) {
            stopListeners.add(listener);
        }
    }

    static class Creative extends AdCreative {
        final String title;
        final String description;
        final List<CreativeStartListener> startListeners = new ArrayList<CreativeStartListener>();
        final List<CreativeStopListener> stopListeners = new ArrayList<CreativeStopListener>();
        final List<CreativeClickListener> clickListeners = new ArrayList<CreativeClickListener>();

        Creative(String title, String description) {
            this.title = title;
            this.description = description;
        }

        @Override
        public void addStartListener(CreativeStartListener listener) {
            startListeners.add(listener);
        }

        @Override
        public void addStopListener(CreativeStopListener listener) {
            stopListeners.add(listener);
        }

        @Override
        public void addClickListener(CreativeClickListener listener) {
            clickListeners.add(listener);
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public Bitmap getImage() {
            // No image is offered; a caller must handle null.
            return null;
        }
    }
}
