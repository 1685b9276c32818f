/*
 * Click handler that sends the PointProviderSubCategory captured at construction to a
 * ResultCallback whenever its view is tapped. The callback gets the category object bound when the
 * listener was created, not a row position.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.view.View;

import welledor.android.com.welledor.model.PointProviderSubCategory;
import welledor.android.com.welledor.presentation.ui.b.ResultCallback;

class PointProviderSubClickListener implements View.OnClickListener {

    final PointProviderSubAdapter.PointProviderSubViewHolder holder;
    final ResultCallback listener;
    final PointProviderSubCategory category;

    PointProviderSubClickListener(PointProviderSubAdapter.PointProviderSubViewHolder holder, ResultCallback listener, PointProviderSubCategory category) {
        this.holder = holder;
        this.listener = listener;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        listener.onResult(category);
    }
}
