/*
 * Scroll listener that pages a UserHistoryAdapter with the same rule as the reward list. While the
 * adapter is not loading, it records the item count and last visible position. When the count
 * comes within initialState of that position, it requests a refresh and sets loadMorePaused.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import welledor.android.com.welledor.presentation.ui.b.Refreshable;

class UserHistoryScrollListener extends RecyclerView.OnScrollListener {

    final UserHistoryAdapter adapter;
    final LinearLayoutManager layoutManager;
    final Refreshable listener;

    UserHistoryScrollListener(UserHistoryAdapter adapter, LinearLayoutManager layoutManager, Refreshable listener) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Position tracking stops while loading is true, so the values kept are from the last
        // scroll before loading began.
        if (!adapter.loading) {
            adapter.previousTotal = layoutManager.getItemCount();
            // Example: 30 items, last visible 25 and initialState 5 give 30 <= 30, so a request
            // fires. Last visible 24 gives 30 <= 29 and none.
            adapter.visibleThreshold = layoutManager.findLastVisibleItemPosition();
            // Asks for the next page once the end of the list comes into reach
            if (!adapter.loadMorePaused && adapter.previousTotal <= adapter.visibleThreshold + adapter.initialState) {
                if (listener != null) {
                    // A null listener skips the request, but loadMorePaused is still set.
                    listener.refresh();
                }
                // Once set here, this listener makes no more requests until something else clears
                // loadMorePaused.
                adapter.loadMorePaused = true;
            }
        }
    }
}
