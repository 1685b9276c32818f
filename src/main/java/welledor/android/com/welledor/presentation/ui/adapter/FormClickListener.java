/*
 * Click handler that forwards the FormItem captured at construction to a ResultCallback on each
 * tap, so the receiver gets the item itself rather than a position.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.view.View;

import welledor.android.com.welledor.model.FormItem;
import welledor.android.com.welledor.presentation.ui.b.ResultCallback;

class FormClickListener implements View.OnClickListener {

    final FormListAdapter.FormViewHolder holder;
    final ResultCallback listener;
    final FormItem item;

    FormClickListener(FormListAdapter.FormViewHolder holder, ResultCallback listener, FormItem item) {
        this.holder = holder;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        listener.onResult(item);
    }
}
