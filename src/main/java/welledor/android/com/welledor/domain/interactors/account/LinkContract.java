/*
 * Declares a view callback that reports a link outcome as either success or error, each carrying a
 * string.
 */
package welledor.android.com.welledor.domain.interactors.account;

public interface LinkContract {

    interface LinkView{
        void onLinkSuccess(String tag);
        void onLinkError(String tag);
    }
}
