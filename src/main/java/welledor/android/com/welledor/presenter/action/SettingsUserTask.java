/*
 * Carries a UserItem for SettingsPresenter; on run it goes to onUserUpdated, the path
 * SettingsPresenter takes after a 200 response and email lookup.
 */
package welledor.android.com.welledor.presenter.action;

import welledor.android.com.welledor.model.UserItem;

class SettingsUserTask implements Runnable {
    final SettingsPresenter presenter;
    final UserItem user;

    SettingsUserTask(SettingsPresenter presenter, UserItem user) {
        this.presenter = presenter;
        this.user = user;
    }

    @Override
    public void run() {
        presenter.listener.onUserUpdated(user);
    }
}
