/*
 * Writes the auto-refresh flag through the toggle service and then posts a message to a
 * MessageOnlyCallback. execute stores the flag given to the constructor. It then posts a
 * SubmitMessageTask carrying GENERIC_ERROR, whatever that flag was. FirstTogglePresenter reads the
 * same setting back.
 */
package welledor.android.com.welledor.settings.toggles;

import welledor.android.com.welledor.domain.interactors.settings.MessageOnlyContract;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.contracts.ToggleApi;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.task.BackgroundTask;

public class SubmitPresenter extends BackgroundTask implements MessageOnlyContract {

  MessageOnlyContract.MessageOnlyCallback listener;
  private ToggleApi toggleService;
  private boolean enabled;

  public SubmitPresenter(TaskExecutor taskExecutor,
      MainThreadPoster mainThreadPoster, MessageOnlyCallback listener, GoogleAuthSource source, boolean enabled) {
    super(taskExecutor, mainThreadPoster);
    this.listener = listener;
    // Requires source to implement ToggleApi; otherwise the cast throws ClassCastException.
    this.toggleService = (ToggleApi)source;
    this.enabled = enabled;
  }

  private void showSubmitError(String message) {
    this.poster.post(new SubmitMessageTask(this, message));
  }

  @Override public void execute() {
    toggleService.setAutoRefresh(enabled);
    // This runs only after setAutoRefresh returns; if setAutoRefresh throws, nothing is posted and
    // the listener is never called.
    showSubmitError(ErrorMessages.GENERIC_ERROR);

  }
}
