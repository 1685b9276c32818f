// Stand-in for the Kiip reward SDK's modal, part of the Kiip stand-in.
package me.kiip.sdk;

import app.dialog.AdLoader;

/** Stand-in for the reward service's modal: listeners on an app.dialog AdLoader. */
public class Modal {
    private final AdLoader loader;

    Modal(AdLoader loader) {
        this.loader = loader;
    }

    public void setOnShowListener(final OnShowListener listener) {
        loader.addStartListener(new AdLoader.LoadStartListener() {
            @Override
            public void onStart3(AdLoader l) {
                listener.onShow(Modal.this);
            }
        });
    }

    public void setOnDismissListener(final OnDismissListener listener) {
        loader.addStopListener(new AdLoader.LoadStopListener() {
            @Override
            public void onStop3(AdLoader l) {
                listener.onDismiss(Modal.this);
            }
        });
    }

    public interface OnShowListener {
        void onShow(Modal modal);
    }

    public interface OnDismissListener {
        void onDismiss(Modal modal);
    }
}
