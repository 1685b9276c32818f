/*
 * Runnable posted by UserInfoPresenter.showUser; when run, it passes the stored UserItem to the
 * presenter's view through onUserSaved.
 */
package welledor.android.com.welledor.presenter.action;

import welledor.android.com.welledor.model.UserItem;

class NotifyUserTask implements Runnable {
    final UserInfoPresenter presenter;
    final UserItem user;

    NotifyUserTask(UserInfoPresenter presenter, UserItem user) {
        this.presenter = presenter;
        this.user = user;
    }

    public void run() {
        presenter.view.onUserSaved(user);
    }
}
