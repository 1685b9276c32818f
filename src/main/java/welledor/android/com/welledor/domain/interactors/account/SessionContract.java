/*
 * Declares a view callback that signals a ready session with no data, or an error string.
 */
package welledor.android.com.welledor.domain.interactors.account;

public interface SessionContract {

    interface SessionView{
        void onSessionReady();
        void onSessionError(String error);
    }
}
