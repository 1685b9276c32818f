/*
 * Submits a phone number and verification code through the preference service and reports the
 * outcome to a LinkView. execute hands both values to savePreference with this presenter as the
 * PreferenceCallback, so the reply is handled in onPreferenceResponse. That method sorts the reply
 * into success or error. Each outcome reaches the view only through a Runnable posted on the
 * inherited poster, never by a direct call.
 */
package welledor.android.com.welledor.presenter.phone;

import welledor.android.com.welledor.domain.interactors.account.LinkContract;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.contracts.PreferenceApi;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.task.BackgroundTask;

public class PhoneVerifyPresenter  extends BackgroundTask implements LinkContract, PreferenceApi.PreferenceCallback {

  LinkContract.LinkView listener;
  private PreferenceApi phoneService;
  String phoneNumber;
  String verificationCode;

  public PhoneVerifyPresenter(TaskExecutor taskExecutor,
      MainThreadPoster mainThreadPoster, LinkView listener, GoogleAuthSource source, String phoneNumber, String verificationCode) {
    super(taskExecutor, mainThreadPoster);
    this.listener = listener;
    // The source must also implement PreferenceApi, or this cast throws ClassCastException and the
    // presenter is never built.
    this.phoneService = (PreferenceApi) source;
    this.phoneNumber = phoneNumber;
    this.verificationCode = verificationCode;
  }

  private void showSuccess(String message) {
    this.poster.post(new ShowVerifiedTask(this, message));
  }

  private void showError(String message) {
    this.poster.post(new ShowVerifyErrorTask(this, message));
  }

  @Override public void execute() {
    phoneService.savePreference(this, phoneNumber, verificationCode);
  }

  @Override public void onPreferenceResponse(ResponseStatus result) {
    if (result != null) {
      switch (result.getStatus()) {
        case 200:
          // A 200 status alone is not success: isDefault must also accept the data. For example,
          // status 200 with isDefault false sends result.getMessage() to onLinkError, not the
          // verified text.
          if (phoneService.isDefault(result.getData())) {
            showSuccess("Phone Number Verified.");
          } else {
            showError(result.getMessage());
          }
          break;
        default:
          showError(result.getMessage());
          break;
      }
    } else {
      // With no reply there is no status or message to read, so the shared NULL_RESPONSE text is
      // reported instead.
      showError(ErrorMessages.NULL_RESPONSE);
    }
  }

}
