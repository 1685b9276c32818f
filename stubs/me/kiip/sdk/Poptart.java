package me.kiip.sdk;

import android.content.Context;

import app.dialog.AdCreative;
import app.dialog.AdDialog;
import app.dialog.AdLoader;

/** Stand-in for the reward service's dialog: an app.dialog AdDialog with its parts renamed. */
public class Poptart extends AdDialog {
    private final AdDialog dialog;
    private final Notification notification;
    private final Modal modal;

    Poptart(AdDialog dialog) {
        this.dialog = dialog;
        notification = new Notification(dialog.getCreative());
        modal = new Modal(dialog.getLoader());
    }

    public Notification getNotification() {
        return notification;
    }

    public Modal getModal() {
        return modal;
    }

    @Override
    public void setDismissListener(final OnDismissListener listener) {
        dialog.setDismissListener(listener == null ? null : new OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface d) {
                listener.onDismiss(Poptart.this);
            }
        });
    }

    @Override
    public void show(Context context, boolean landscape) {
        dialog.show(context, landscape);
    }

    @Override
    public boolean isShowing() {
        return dialog.isShowing();
    }

    @Override
    public void cancel() {
        dialog.cancel();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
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
