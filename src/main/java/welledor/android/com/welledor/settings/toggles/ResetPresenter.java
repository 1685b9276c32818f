/*
 * Stores the vibrate flag through the toggle service, then posts a message to a
 * DetailMessageCallback. execute writes the flag given to the constructor. It then posts a
 * ResetMessageTask carrying GENERIC_ERROR, whether that flag was true or false.
 * SecondTogglePresenter reads the same setting back.
 */
package welledor.android.com.welledor.settings.toggles;

import welledor.android.com.welledor.domain.interactors.settings.DetailMessageContract;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.contracts.ToggleApi;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.task.BackgroundTask;

public class ResetPresenter extends BackgroundTask implements DetailMessageContract {

  DetailMessageContract.DetailMessageCallback listener;
  private ToggleApi toggleService;
  private boolean enabled;

  public ResetPresenter(TaskExecutor taskExecutor,
      MainThreadPoster mainThreadPoster, DetailMessageCallback listener, GoogleAuthSource source, boolean enabled) {
    super(taskExecutor, mainThreadPoster);
    this.listener = listener;
    // Requires source to implement ToggleApi; otherwise the cast throws ClassCastException.
    this.toggleService = (ToggleApi)source;
    this.enabled = enabled;
  }

  private void showResetError(String message) {
    this.poster.post(new ResetMessageTask(this, message));
  }

  @Override public void execute() {
    toggleService.setVibrate(enabled);
    // This runs only after setVibrate returns; if setVibrate throws, nothing is posted and the
    // listener is never called.
    showResetError(ErrorMessages.GENERIC_ERROR);

  }
}
