/*
 * Declares a view callback with four single-string notifications, one each for error, failure,
 * message and warning outcomes.
 */
package welledor.android.com.welledor.domain.interactors.account;

public interface ErrorContract {

    interface ErrorView{
        void onError(String tag);
        void onFailure(String tag);
        void onMessage(String tag);
        void onWarning(String tag);
    }
}
