/*
 * Scroll listener that drives paging for a FormListAdapter. On each scroll it writes the layout
 * manager's item count and last visible position into the adapter's fields. It requests a refresh
 * when the remaining rows fall within the adapter's currentPage margin. It then sets the adapter's
 * reachedEnd flag so that later scrolls do not ask again.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import welledor.android.com.welledor.presentation.ui.b.Refreshable;

class FormScrollListener extends RecyclerView.OnScrollListener {

    final FormListAdapter adapter;
    final LinearLayoutManager layoutManager;
    final Refreshable listener;

    FormScrollListener(FormListAdapter adapter, LinearLayoutManager layoutManager, Refreshable listener) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // While loadingMore is true, nothing is recorded and no request is made.
        if (!adapter.loadingMore) {
            // Example: 20 items, last visible position 16 and currentPage 4 give 20 <= 20, so a
            // refresh fires. With last visible 15 it does not.
            adapter.pageSize = layoutManager.getItemCount();
            adapter.lastPosition = layoutManager.findLastVisibleItemPosition();
            // Asks for the next page once the end of the list comes into reach
            if (!adapter.reachedEnd && adapter.pageSize <= adapter.lastPosition + adapter.currentPage) {
                if (listener != null) {
                    listener.refresh();
                }
                // The flag is set even when the listener is null. This class only sets it and
                // never clears it, so further requests depend on reachedEnd being reset elsewhere.
                adapter.reachedEnd = true;
            }
        }
    }
}
