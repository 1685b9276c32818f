// Stand-in for the Kiip reward SDK (an outside reward service), built on the app.dialog package.
package me.kiip.sdk;

import app.dialog.AdController;
import app.dialog.AdDialog;
import app.dialog.AdException;

/**
 * Stand-in for the outside reward service's client, built on app.dialog: a moment is a zone of the
 * shared AdController (AdController.init must have run), and a loaded reward arrives as a Poptart.
 */
public class Kiip {
    private static final Kiip instance = new Kiip();

    public interface Callback {
        void a(Kiip kiip, Poptart poptart);

        void a(Kiip kiip, Exception e);
    }

    public static Kiip getInstance() {
        return instance;
    }

    public void setEmail(String email) {
    }

    public void saveMoment(String momentId, final Callback callback) {
        AdController.getInstance().requestAd(momentId, new AdController.AdListener() {
            @Override
            public void onAdLoaded(AdController controller, AdDialog dialog) {
                callback.a(Kiip.this, dialog == null ? null : new Poptart(dialog));
            }

            @Override
            public void onAdFailed(AdController controller, Exception e) {
                callback.a(Kiip.this, e);
            }
        });
    }

    /** A session brings no reward of its own; it fails while the AdController is not set up. */
    public void startSession(Callback callback) {
        if (AdController.getInstance() == null) {
            callback.a(this, new AdException("AdController.init has not run"));
        } else {
            callback.a(this, (Poptart) null);
        }
    }
}
