/*
 * Carries a UserItem for ProfilePresenter; on run it goes to onUserFetched, the path
 * ProfilePresenter takes after a 200 response and lookup.
 */
package welledor.android.com.welledor.presenter.action;

import welledor.android.com.welledor.model.UserItem;

class ProfileUserTask implements Runnable {
    final ProfilePresenter presenter;
    final UserItem user;

    ProfileUserTask(ProfilePresenter presenter, UserItem user) {
        this.presenter = presenter;
        this.user = user;
    }

    @Override
    public void run() {
        presenter.listener.onUserFetched(user);
    }
}
