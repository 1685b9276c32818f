/*
 * Ends the splash flow toward login. It stops the presenter, sets stage to readyStage and
 * notifies, then opens login.
 */
package welledor.android.com.welledor.presentation.ui.activities;

class SplashFinishRunnable implements Runnable{
    final Splash splash;

    SplashFinishRunnable(Splash s) {
        splash = s;
    }

    @Override
    public void run() {

        splash.stopPresenter();
        splash.stage = splash.readyStage;
        splash.notifyStage();
        splash.goToLogin();

    }
}
