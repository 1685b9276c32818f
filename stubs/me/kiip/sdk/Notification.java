// Stand-in for the Kiip SDK's Notification part of a Poptart: it only keeps its listeners.
package me.kiip.sdk;

public class Notification {

    public interface OnClickListener {
        void onClick(Notification notification);
    }

    public interface OnDismissListener {
        void onDismiss(Notification notification);
    }

    public interface OnShowListener {
        void onShow(Notification notification);
    }

    OnClickListener clickListener;
    OnDismissListener dismissListener;
    OnShowListener showListener;

    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    public void setOnShowListener(OnShowListener listener) {
        showListener = listener;
    }
}
