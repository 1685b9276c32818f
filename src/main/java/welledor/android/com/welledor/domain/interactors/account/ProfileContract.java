/*
 * Declares a profile view callback with one string message notification plus separate error
 * notifications for generic, password, email and phone problems.
 */
package welledor.android.com.welledor.domain.interactors.account;

public interface ProfileContract {

    interface ProfileView{
        void onMessage(String tag);
        void onGenericError(String message);
        void onPasswordError(String message);
        void onEmailError(String message);
        void onPhoneError(String message);
    }
}
