/*
 * Declares only a nested listener: submission reports an int status, while the other two hooks
 * pass a String message.
 */
package welledor.android.com.welledor.core.listener.user;

public interface ReferralSubmitter
{
    interface ReferralSubmitListener
    {
        void onReferralSubmitted(int status);

        void onReferralMessage(String message);

        void onReferralRejected(String message);
    }
}
