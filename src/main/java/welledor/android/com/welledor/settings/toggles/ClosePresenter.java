/*
 * Writes the sound-enabled flag through the toggle service and then posts a message to a
 * ReasonCallback. execute stores the flag given to the constructor. It then posts a
 * CloseMessageTask carrying GENERIC_ERROR, whatever that flag was. ThirdTogglePresenter reads the
 * same setting back.
 */
package welledor.android.com.welledor.settings.toggles;

import welledor.android.com.welledor.domain.interactors.settings.ReasonContract;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.contracts.ToggleApi;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.task.BackgroundTask;

public class ClosePresenter extends BackgroundTask implements ReasonContract {

  ReasonContract.ReasonCallback listener;
  private ToggleApi toggleService;
  private boolean enabled;

  public ClosePresenter(TaskExecutor taskExecutor,
      MainThreadPoster mainThreadPoster, ReasonCallback listener, GoogleAuthSource source, boolean enabled) {
    super(taskExecutor, mainThreadPoster);
    this.listener = listener;
    // Requires source to implement ToggleApi; otherwise the cast throws ClassCastException.
    this.toggleService = (ToggleApi)source;
    this.enabled = enabled;
  }

  private void showCloseError(String message) {
    this.poster.post(new CloseMessageTask(this, message));
  }

  @Override public void execute() {
    toggleService.setSoundEnabled(enabled);
    // This is posted after every call to setSoundEnabled that returns normally, with no check of
    // its outcome.
    showCloseError(ErrorMessages.GENERIC_ERROR);

  }
}
