/*
 * Runnable holding only the presenter; when run it calls onComplete on the presenter's current
 * view.
 */
package welledor.android.com.welledor.presenter.facebook;

class LoginCompletePoster implements Runnable {

    final LoginCompletePresenter presenter;

    LoginCompletePoster(LoginCompletePresenter presenter) {

        this.presenter  = presenter;
    }

    public void run() {

        presenter.view.onComplete();
    }
}
