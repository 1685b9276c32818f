/*
 * Declares verification for a GoogleAuthSource: sendVerification takes a String credential and
 * reports through VerificationCallback, while isVerified answers directly for an email.
 */
package welledor.android.com.welledor.contracts;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.ResponseStatus;

// Contract for handling verification operations
public interface VerificationApi extends GoogleAuthSource
{
        void sendVerification(VerificationCallback vc, String creds);
        boolean isVerified(String email);

    // Callback for verification API responses
    interface VerificationCallback
    {
        void onVerificationResponse(ResponseStatus response);
    }
}
