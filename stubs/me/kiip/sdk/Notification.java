// Stand-in for the Kiip reward SDK's notification, part of the Kiip stand-in.
package me.kiip.sdk;

import app.dialog.AdCreative;
import app.dialog.AdDialog;

/** Stand-in for the reward service's notification: listeners on an app.dialog AdCreative. */
public class Notification {
    final AdDialog dialog;
    private final AdCreative creative;

    Notification(AdDialog dialog) {
        this.dialog = dialog;
        this.creative = dialog.getCreative();
    }

    public void setOnShowListener(final OnShowListener listener) {
        creative.addStartListener(new AdCreative.CreativeStartListener() {
            @Override
            public void onStart2(AdCreative c) {
                listener.onShow(Notification.this);
            }
        });
    }

    public void setOnClickListener(final OnClickListener listener) {
        creative.addClickListener(new AdCreative.CreativeClickListener() {
            @Override
            public void onClick(AdCreative c) {
                listener.onClick(Notification.this);
            }
        });
    }

    public void setOnDismissListener(final OnDismissListener listener) {
        creative.addStopListener(new AdCreative.CreativeStopListener() {
            @Override
            public void onStop2(AdCreative c) {
                listener.onDismiss(Notification.this);
            }
        });
    }

    public interface OnShowListener {
        void onShow(Notification notification);
    }

    public interface OnClickListener {
        void onClick(Notification notification);
    }

    public interface OnDismissListener {
        void onDismiss(Notification notification);
    }
}
