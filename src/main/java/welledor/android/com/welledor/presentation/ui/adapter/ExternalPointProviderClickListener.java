/*
 * Click handler that hands the FormItem captured at construction to a ResultCallback whenever its
 * view is tapped. It sends the item object, not a row index, so the receiver gets the exact item
 * bound to that row.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.view.View;

import welledor.android.com.welledor.model.FormItem;
import welledor.android.com.welledor.presentation.ui.b.ResultCallback;

class ExternalPointProviderClickListener implements View.OnClickListener {

    final FormListAdapter.ExternalPointProviderViewHolder holder;
    final ResultCallback listener;
    final FormItem item;

    ExternalPointProviderClickListener(FormListAdapter.ExternalPointProviderViewHolder holder,
                                              ResultCallback listener,
                                              FormItem item) {
        this.holder = holder;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A null callback would throw here, so the listener passed in must be non-null.
        listener.onResult(item);
    }
}
