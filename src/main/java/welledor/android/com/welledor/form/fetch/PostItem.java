/*
 * Posted by FormItemLoadTask when the service returns a non-null current form. run() passes it to
 * onItemSelected.
 */
package welledor.android.com.welledor.form.fetch;

import welledor.android.com.welledor.model.FormItem;

class PostItem implements Runnable {

    final FormItemLoadTask owner;
    final FormItem item;

    PostItem(FormItemLoadTask owner, FormItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void run() {
        owner.listener.onItemSelected(item);
    }
}
