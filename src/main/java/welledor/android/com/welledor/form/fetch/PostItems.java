/*
 * Carries FormLoadTask's list as a raw List. run() passes it unchanged to the listener's
 * onItemsLoaded.
 */
package welledor.android.com.welledor.form.fetch;

import java.util.List;

class PostItems implements Runnable {

    final FormLoadTask owner;
    final List items;

    PostItems(FormLoadTask owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        owner.listener.onItemsLoaded(items);
    }
}
