/*
 * Reads the sound-enabled flag from the toggle service, which ClosePresenter writes, and posts it
 * to a ToggleCallback through ThirdToggleTask. execute reads the flag and waits for the value. The
 * listener's onToggle runs only when the poster runs the task.
 */
package welledor.android.com.welledor.settings.toggles;

import welledor.android.com.welledor.domain.interactors.settings.ToggleContract;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.contracts.ToggleApi;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.task.BackgroundTask;

public class ThirdTogglePresenter extends BackgroundTask implements ToggleContract {

  ToggleContract.ToggleCallback listener;
  private ToggleApi toggleService;

  public ThirdTogglePresenter(TaskExecutor taskExecutor,
      MainThreadPoster mainThreadPoster, ToggleCallback listener, GoogleAuthSource source) {
    super(taskExecutor, mainThreadPoster);
    this.listener = listener;
    // The source must implement ToggleApi, or this cast throws ClassCastException.
    this.toggleService = (ToggleApi)source;
  }

  private void notifyToggle(boolean isEnabled) {
    this.poster.post(new ThirdToggleTask(this, isEnabled));
  }

  @Override public void execute() {
    notifyToggle(toggleService.isSoundEnabled());
  }
}
