// Stand-in for the Kiip SDK's Modal part of a Poptart: it only keeps its listeners.
package me.kiip.sdk;

public class Modal {

    public interface OnDismissListener {
        void onDismiss(Modal modal);
    }

    public interface OnShowListener {
        void onShow(Modal modal);
    }

    OnDismissListener dismissListener;
    OnShowListener showListener;

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    public void setOnShowListener(OnShowListener listener) {
        showListener = listener;
    }
}
