/*
 * Ends the splash flow toward the help screen. It turns off the application's help-screen flag,
 * marks the splash ready and notifies, then opens help.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import welledor.android.com.welledor.WelledorApplication;

class SplashLoadRunnable implements Runnable {
    final Splash splash;

    SplashLoadRunnable(Splash s) {
        splash = s;
    }

    @Override
    public void run() {
        WelledorApplication.getInstance().setShowHelpScreen(false);
        splash.stage = splash.readyStage;
        splash.notifyStage();
        splash.goToHelp();
    }
}
