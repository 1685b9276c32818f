/*
 * Declares a callback with a single completion notification that takes no arguments.
 */
package welledor.android.com.welledor.domain.interactors.login;

public interface VoidContract {

    interface VoidCallback{
        void onComplete();
    }
}
