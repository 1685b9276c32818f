/*
 * Runnable whose only effect is to set Login's backPressed flag back to false when run.
 */
package welledor.android.com.welledor.presentation.ui.activities;

class LoginFlagResetter implements Runnable {
    final Login login;

    LoginFlagResetter(Login l) {
        login = l;
    }

    @Override
    public void run() {
        login.backPressed = false;
    }
}
