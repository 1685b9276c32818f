/*
 * Click handler that passes the NewsCap captured at construction to a ResultCallback each time its
 * view is tapped, so the receiver gets that exact news entry.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.view.View;

import welledor.android.com.welledor.model.NewsCap;
import welledor.android.com.welledor.presentation.ui.b.ResultCallback;

class NewsCapClickListener implements View.OnClickListener {

    final NewsCapAdapter.NewsViewHolder holder;
    final ResultCallback listener;
    final NewsCap cap;

    NewsCapClickListener(
            NewsCapAdapter.NewsViewHolder holder, ResultCallback listener, NewsCap cap) {
        this.holder = holder;
        this.listener = listener;
        this.cap = cap;
    }

    @Override
    public void onClick(View v) {
        listener.onResult(cap);
    }
}
