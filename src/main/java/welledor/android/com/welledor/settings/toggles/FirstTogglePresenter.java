/*
 * Reads the auto-refresh flag from the toggle service, which SubmitPresenter writes, and posts it
 * to a BooleanView through FirstToggleTask. execute does the read and the post in one step, and
 * onResult runs only when the poster runs the task.
 */
package welledor.android.com.welledor.settings.toggles;

import welledor.android.com.welledor.domain.interactors.settings.BooleanContract;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.contracts.ToggleApi;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.task.BackgroundTask;

public class FirstTogglePresenter extends BackgroundTask implements BooleanContract {

  BooleanContract.BooleanView listener;
  private ToggleApi toggleService;

  public FirstTogglePresenter(TaskExecutor taskExecutor,
      MainThreadPoster mainThreadPoster, BooleanView listener, GoogleAuthSource source) {
    super(taskExecutor, mainThreadPoster);
    this.listener = listener;
    // The source must implement ToggleApi, or this cast throws ClassCastException.
    this.toggleService = (ToggleApi)source;
  }

  private void notifyToggle(boolean isEnabled) {
    this.poster.post(new FirstToggleTask(this, isEnabled));
  }

  @Override public void execute() {
    notifyToggle(toggleService.isAutoRefresh());
  }
}
