// Stand-in for the Kiip SDK's Poptart, the reward dialog with its notification and modal parts.
package me.kiip.sdk;

import android.app.Dialog;
import android.content.Context;

public class Poptart extends Dialog {

    private Notification notification;
    private Modal modal;

    public Poptart(Context context) {
        super(context);
    }

    public Notification getNotification() {
        return notification;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public Modal getModal() {
        return modal;
    }

    public void setModal(Modal modal) {
        this.modal = modal;
    }
}
