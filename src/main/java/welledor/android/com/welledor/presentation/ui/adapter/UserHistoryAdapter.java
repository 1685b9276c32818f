/*
 * Shows a list of UserHistoryItem entries in a RecyclerView with three row kinds: an activity row,
 * a loading row for each null entry, and a message row for an entry whose type is
 * NoContent.Type.NO_CONTENT. getItemViewType picks the kind, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it. The constructor attaches a
 * UserHistoryScrollListener built with this adapter, the view's LinearLayoutManager and the
 * Refreshable. The package-private paging fields and the flag setters are reachable from that
 * listener's package.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;

import java.util.List;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.model.NoContent;
import welledor.android.com.welledor.model.UserHistoryItem;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;
import welledor.android.com.welledor.presentation.ui.b.Refreshable;
import welledor.android.com.welledor.util.ErrorMessages;

public class UserHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is held by reference, so entries the caller adds later, such as a null loading
     * entry or a no-content entry, show up after a notify call.
     */
    private List<UserHistoryItem> items;

    private final int itemType = 0;

    // a null entry in the list shows the loading row
    private final int loadingType = 1;

    /**
     * An entry whose getType is NoContent.Type.NO_CONTENT gets the message row instead of an
     * activity row.
     */
    private final int noContentType = 2;

    /**
     * Both flags start false. In this class, loadMorePaused is only ever cleared, by stopLoadMore,
     * while loading is set by showLoading and cleared by hideLoading.
     */
    boolean loadMorePaused, loading;

    /**
     * visibleThreshold and previousTotal start at 0 and initialState at 1, and no method of this
     * class changes them.
     */
    int visibleThreshold;

    int previousTotal;

    int initialState = 1;

    public UserHistoryAdapter(List<UserHistoryItem> items, Refreshable listeners, RecyclerView recyclerView) {

        this.loading = false;
        this.items = items;

        // A LinearLayoutManager must already be set on the RecyclerView. Another manager type
        // makes the cast throw, and with none the listener receives null.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new UserHistoryScrollListener(this, linearLayoutManager, listeners));

    }

    public void stopLoadMore() {
        this.loadMorePaused = false;
    }

    public void showLoading() {
        this.loading = true;
    }

    public void hideLoading() {
        this.loading = false;
    }

    @Override
    public int getItemViewType(int position) {

        // The null test comes first, so getType is never called on a null entry. For example,
        // history, no-content, null gives types 0, 2, 1.
        return items.get(position) == null ? loadingType : items.get(position).getType() == NoContent.Type.NO_CONTENT ? noContentType : itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        // viewType only comes from getItemViewType, which returns 0, 1 or 2, so one branch
        // matches.
        if (viewType == itemType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_pitcoins, parent, false);
            viewHolder = new UserHistoryViewHolder(v);
        } else if (viewType == loadingType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            viewHolder = new LoadingViewHolder(v);
        } else if (viewType == noContentType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_no_content, parent, false);
            viewHolder = new NoContentViewHolder(v);
        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserHistoryViewHolder) {
            UserHistoryViewHolder viewHolder = (UserHistoryViewHolder) holder;
            // Only activity rows read their entry; a loading row stays as inflated, and a
            // no-content row shows a fixed message.
            viewHolder.bind(items.get(position));
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
        } else if (holder instanceof NoContentViewHolder) {
            NoContentViewHolder loadingViewHolder = (NoContentViewHolder) holder;
            loadingViewHolder.showMessage();
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }

    public static class NoContentViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.txtNoContent)
        StyledTextView txtNoContent;

        public NoContentViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            txtNoContent.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
        }

        public void showMessage() {
            // The same message is shown for every no-content row, so nothing from the entry is
            // read.
            txtNoContent.setText(ErrorMessages.NO_CONTENT_MESSAGE);
        }
    }

    public static class UserHistoryViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.giftIcon)
        ImageView giftIcon;

        @Bind(R.id.tvTitle)
        StyledTextView tvTitle;

        @Bind(R.id.tvUserPoints)
        StyledTextView tvUserPoints;

        @Bind(R.id.tvPoints)
        StyledTextView tvPoints;

        @Bind(R.id.tvDes)
        StyledTextView tvDes;

        public UserHistoryViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

            // Fonts are set once per holder, because a recycled holder keeps its views; bind only
            // changes the content.
            tvTitle.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
            tvUserPoints.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
            tvPoints.setFontTypeFace(TypefaceFactory.FontTypeFace.LIGHT);
            tvDes.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
        }

        public void bind(final UserHistoryItem item) {
            // The created_at signature is part of the cache key, so entries with the same icon URL
            // but different created_at values are cached apart. DiskCacheStrategy.ALL keeps them
            // on disk, skipMemoryCache keeps each bind from reading the memory cache, and the
            // application context keeps the load off any activity's lifecycle.
            Glide.with(WelledorApplication.getInstance()
                    .getApplicationContext())
                    .load(item.getActivity_icon())
                    .signature(new StringSignature(item.getCreated_at()))
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .into(giftIcon);


            tvTitle.setText(item.getActivity_type());
            tvUserPoints.setText(item.getPoints());
            tvDes.setText(item.getDescription());
        }
    }


}
