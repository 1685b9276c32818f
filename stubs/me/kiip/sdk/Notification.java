package me.kiip.sdk;

import app.dialog.AdCreative;

/** Stand-in for the reward service's notification: listeners on an app.dialog AdCreative. */
public class Notification {
    private final AdCreative creative;

    Notification(AdCreative creative) {
        this.creative = creative;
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
