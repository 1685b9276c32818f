/*
 * Declares a callback that reports a boolean enable or disable choice.
 */
package welledor.android.com.welledor.domain.interactors.settings;

public interface ToggleContract {

    interface ToggleCallback{
        void onToggle(boolean enable);
    }
}
