package app.dialog;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.core.impl.AdControllerFactory;

/**
 * Interface for creating and requesting Ads
 */
public abstract class AdController {

    /**
     * Shared controller; stays null until init runs, so getInstance returns null before that.
     */
    private static AdController instance;

    public static AdController getInstance() {
        return instance;
    }

    /**
     * Initialize the shared controller if it has not been created yet.
     *
     * @param application The application passed to the controller
     */
    public static void init(Application application, String key, String secret) {
        // Only the first call creates the controller; later calls keep it, and their key and
        // secret are ignored.
        AdController adController = instance;
        if (adController == null) {
            adController = AdControllerFactory.create(application, key, secret);
            instance = adController;
        }
    }

    /**
     * Protected so only subclasses can be built, such as the one AdControllerFactory returns.
     */
    protected AdController() {

    }

    /**
     * Set a listener for events in the SDK
     *
     * @param listener a listener for events
     */
    public abstract void setEventListener(EventListener listener);

    /**
     * Preload the ad for a zone
     *
     * @param zone The zone for which to retrieve the ad
     */
    public abstract void preload(String zone);

    /**
     * Requests the ad for a zone.
     *
     * @param zone     The zone for which to retrieve the ad
     * @param listener Callback to receive the completion or failure notification
     */
    public abstract void requestAd(String zone, AdListener listener);

    /**
     * Shows an ad.
     *
     * @param listener callback to listen for events during the ad life-cycle.
     *
     * @return true if the ad was shown, false otherwise
     */
    public abstract boolean showAd(AdListener listener);

    /**
     * Hides the currently showing ad
     *
     * @param listener listener callback for the hidden ad
     *
     * @return true if the ad was hid, false otherwise
     */
    public abstract boolean hideAd(AdListener listener);

    /**
     * Builds the view shown for an ad dialog inside the given parent.
     */
    public interface ViewFactory {

        View createView(Context context, ViewGroup viewGroup, AdDialog adDialog);
    }

    /**
     * Receives the result of requestAd: either the loaded dialog or the failure.
     */
    public interface AdListener {

        void onAdLoaded(AdController adController, AdDialog adDialog);

        void onAdFailed(AdController adController, Exception e);
    }

    public interface EventListener {

        void onEvent(AdController adController, String type, int level, String description, String json);
    }

}
