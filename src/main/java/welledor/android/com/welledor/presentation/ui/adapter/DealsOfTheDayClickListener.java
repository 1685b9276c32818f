/*
 * Click handler that passes the FormItem captured at construction to a ResultCallback on each tap.
 * The callback gets the item object itself rather than a position, so it stays tied to the item
 * bound when the listener was made.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.view.View;

import welledor.android.com.welledor.model.FormItem;
import welledor.android.com.welledor.presentation.ui.b.ResultCallback;

class DealsOfTheDayClickListener implements View.OnClickListener {

    final FormListAdapter.DealsOfTheDayViewHolder holder;
    final ResultCallback listener;
    final FormItem item;

    DealsOfTheDayClickListener(FormListAdapter.DealsOfTheDayViewHolder holder, ResultCallback listener, FormItem item) {
        this.holder = holder;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        listener.onResult(item);
    }

}
