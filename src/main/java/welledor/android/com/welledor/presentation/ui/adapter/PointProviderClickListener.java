/*
 * Click handler that sends the ExternalPointsProvider captured at construction to a ResultCallback
 * whenever its view is tapped. The callback receives the provider object, not a row index, so it
 * matches the provider bound when the listener was made.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.view.View;

import welledor.android.com.welledor.model.ExternalPointsProvider;
import welledor.android.com.welledor.presentation.ui.b.ResultCallback;

class PointProviderClickListener implements View.OnClickListener {

    final ExternalPointProviderAdapter.PointProviderSubViewHolder holder;
    final ResultCallback listener;
    final ExternalPointsProvider provider;

    PointProviderClickListener(ExternalPointProviderAdapter.PointProviderSubViewHolder holder, ResultCallback listener, ExternalPointsProvider provider) {
        this.holder = holder;
        this.listener = listener;
        this.provider = provider;
    }

    @Override
    public void onClick(View v) {
        listener.onResult(provider);
    }
}
