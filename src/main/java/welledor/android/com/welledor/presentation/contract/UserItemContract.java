/*
 * Minimal contract: the presenter loads one UserItem, and the view shows it or a message.
 */
package welledor.android.com.welledor.presentation.contract;

import welledor.android.com.welledor.model.UserItem;
import welledor.android.com.welledor.presentation.ui.ProgressView;

public interface UserItemContract {

    interface UserItemView extends ProgressView {

        void showUser(UserItem user);

        void showMessage(String message);
    }

    void loadUserItem();

}
