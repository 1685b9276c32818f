/*
 * Reads the vibrate flag from the toggle service, which ResetPresenter writes, and posts it to a
 * BooleanCallback through SecondToggleTask. execute reads the flag and waits for the value. The
 * listener's onResult runs only when the poster runs the task.
 */
package welledor.android.com.welledor.settings.toggles;

import welledor.android.com.welledor.domain.interactors.settings.BooleanCallbackContract;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.contracts.ToggleApi;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.task.BackgroundTask;

public class SecondTogglePresenter extends BackgroundTask implements BooleanCallbackContract {

  BooleanCallbackContract.BooleanCallback listener;
  private ToggleApi toggleService;

  public SecondTogglePresenter(TaskExecutor taskExecutor,
      MainThreadPoster mainThreadPoster, BooleanCallback listener, GoogleAuthSource source) {
    super(taskExecutor, mainThreadPoster);
    this.listener = listener;
    // The source must implement ToggleApi, or this cast throws ClassCastException.
    this.toggleService = (ToggleApi)  source;
  }

  private void notifyToggle(boolean isEnabled) {
    this.poster.post(new SecondToggleTask(this, isEnabled));
  }

  @Override public void execute() {
    notifyToggle(toggleService.isVibrate());
  }
}
