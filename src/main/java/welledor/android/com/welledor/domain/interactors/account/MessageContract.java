/*
 * Declares a view callback with one string notification for registration and one for failure.
 */
package welledor.android.com.welledor.domain.interactors.account;

public interface MessageContract {

    interface MessageView{
        void onRegistered(String tag);
        void onFailure(String tag);
    }
}
