/*
 * Declares a view callback that reports a single boolean success flag.
 */
package welledor.android.com.welledor.domain.interactors.settings;

public interface BooleanContract {

    interface BooleanView{
        void onResult(boolean success);
    }
}
