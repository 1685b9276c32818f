package welledor.android.com.welledor.presentation.contract;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.Referral;
import welledor.android.com.welledor.model.UserItem;
import welledor.android.com.welledor.presentation.ui.ProgressView;

/**
 * attachView gets only the auth source, not a view instance.
 */
public interface ReferralContract {

    /**
     * As a ProgressView, it also carries that interface's members.
     */
    interface ReferralView extends ProgressView {

        void showUser(UserItem user);

        void showReferral(Referral referral);

        void showMessage(String message);

        void showError(String error);
    }

    /**
     * Attach the Referral view and the Google auth source
     */
    void attachView(GoogleAuthSource authSource);

    /**
     * Detach the Referral view
     */
    void detachView();

    /**
     * Load Referral data
     */
    void loadReferralData();

}
