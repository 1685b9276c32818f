/*
 * Builds the single AdController implementation, a RewardAdController, passing application, key
 * and secret through unchanged.
 */
package app.core.impl;

import android.app.Application;

import app.dialog.AdController;

/** Makes the controller that AdController.init shares. */
public class AdControllerFactory {

    public static AdController create(Application application, String key, String secret) {
        return new RewardAdController(application, key, secret);
    }
}
