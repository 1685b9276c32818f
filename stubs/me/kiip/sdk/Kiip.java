package me.kiip.sdk;

import app.dialog.AdController;
import app.dialog.AdDialog;

/**
 * Stand-in for the outside reward service's client that FormEnd calls: a moment is a zone of
 * the app.dialog AdController (AdController.init must have run), and a loaded reward arrives
 * wrapped as a Poptart.
 */
public class Kiip {
    private static final Kiip instance = new Kiip();
    private String email;

    public static Kiip getInstance() {
        return instance;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void saveMoment(String momentId, final AdController.AdListener callback) {
        AdController.getInstance().requestAd(momentId, new AdController.AdListener() {
            @Override
            public void onAdLoaded(AdController controller, AdDialog dialog) {
                callback.onAdLoaded(controller, dialog == null ? null : new Poptart(dialog));
            }

            @Override
            public void onAdFailed(AdController controller, Exception e) {
                callback.onAdFailed(controller, e);
            }
        });
    }
}
