// Stand-in for the Kiip reward SDK's Poptart (the reward shown), part of the Kiip stand-in.
package me.kiip.sdk;

import android.content.Context;
import android.content.DialogInterface;

import app.dialog.AdCreative;
import app.dialog.AdDialog;
import app.dialog.AdLoader;

/**
 * Stand-in for the reward service's dialog: an app.dialog AdDialog. One made for a context is a
 * session dialog that shows whichever reward's notification is set on it.
 */
public class Poptart extends AdDialog {
    private final Context context;
    private AdDialog dialog;
    private Notification notification;
    private Modal modal;
    private OnShowListener showListener;
    private OnDismissListener dismissListener;

    public Poptart(Context context) {
        this.context = context;
    }

    Poptart(AdDialog dialog) {
        this.context = null;
        this.dialog = dialog;
        notification = new Notification(dialog);
        modal = new Modal(dialog.getLoader());
    }

    public Notification getNotification() {
        return notification;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
        dialog = notification.dialog;
    }

    public Modal getModal() {
        return modal;
    }

    public void setModal(Modal modal) {
        this.modal = modal;
    }

    public void setOnShowListener(OnShowListener listener) {
        showListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void setDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    public void show() {
        show(context, false);
    }

    @Override
    public void show(Context context, boolean landscape) {
        dialog.setDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(Poptart.this);
                }
            }
        });
        dialog.show(context, landscape);
        if (showListener != null) {
            showListener.onShow(this);
        }
    }

    @Override
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void cancel() {
        if (dialog != null) {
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
        return dialog.getLoader();
    }

    @Override
    public AdCreative getCreative() {
        return dialog.getCreative();
    }
}
