/*
 * Declares only a nested listener, which receives either a loaded Referral or a String failure
 * message.
 */
package welledor.android.com.welledor.core.listener.user;

import welledor.android.com.welledor.model.Referral;

// Interface for loading referral information
public interface ReferralLoader
{
    interface ReferralLoadListener
    {
        void onReferralLoaded(Referral referral);

        void onReferralFailed(String message);
    }
}
