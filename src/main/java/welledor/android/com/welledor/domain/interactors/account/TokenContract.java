/*
 * Declares a view callback that signals a ready token with no data, or an error string.
 */
package welledor.android.com.welledor.domain.interactors.account;

public interface TokenContract {

    interface TokenView{
        void onTokenReady();
        void onTokenError(String error);
    }
}
