/*
 * Abstract loader that accepts start and stop listeners, each told which loader fired;
 * LoadCallback is a separate success-or-failure callback with no arguments.
 */
package app.dialog;

/**
 * Loads and controls the creative of an ad
 */
public abstract class AdLoader {

    public abstract void addStartListener(LoadStartListener listener);

    public abstract void addStopListener(LoadStopListener listener);

    public interface LoadStartListener {

        void onStart3(AdLoader loader);
    }

    public interface LoadStopListener {

        void onStop3(AdLoader loader);
    }

    public interface LoadCallback {

        void onLoaded();

        void onFailed();
    }
}
