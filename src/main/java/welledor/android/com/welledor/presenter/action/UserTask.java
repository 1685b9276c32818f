/*
 * Carries a UserItem for UserPresenter; on run it goes to onUserLoaded, with the listener read
 * from the presenter when the task runs.
 */
package welledor.android.com.welledor.presenter.action;

import welledor.android.com.welledor.model.UserItem;

class UserTask implements Runnable {
    final UserPresenter presenter;
    final UserItem user;

    UserTask(UserPresenter presenter, UserItem item) {
        this.presenter = presenter;
        this.user = item;
    }

    @Override
    public void run() {
        presenter.listener.onUserLoaded(user);
    }
}
