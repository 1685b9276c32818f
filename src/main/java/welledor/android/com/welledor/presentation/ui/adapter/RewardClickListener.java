/*
 * Click handler that passes the RewardItem captured at construction to a ResultCallback on each
 * tap, so the receiver gets that reward object.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.view.View;

import welledor.android.com.welledor.model.RewardItem;
import welledor.android.com.welledor.presentation.ui.b.ResultCallback;

class RewardClickListener implements View.OnClickListener {

    final RewardListAdapter.RewardViewHolder holder;
    final ResultCallback listener;
    final RewardItem item;

    RewardClickListener(RewardListAdapter.RewardViewHolder holder, ResultCallback listener, RewardItem item) {
        this.holder = holder;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        listener.onResult(item);
    }
}
