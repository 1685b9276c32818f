/*
 * Shows a list of RewardItem rows in a RecyclerView, with a loading row for each null entry in
 * that list. The constructor attaches a RewardScrollListener built with this adapter, the view's
 * LinearLayoutManager and the Refreshable. The paging fields are package-private, so that
 * listener, in the same package, can reach them, and stopLoadMore, disableLoadMore, showLoading
 * and hideLoading flip the two flags. getItemViewType, onCreateViewHolder and onBindViewHolder
 * turn each entry into either a RewardViewHolder bound to its item and click listener, or a bare
 * LoadingViewHolder.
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
import welledor.android.com.welledor.model.RewardItem;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;
import welledor.android.com.welledor.presentation.ui.b.Refreshable;
import welledor.android.com.welledor.presentation.ui.b.ResultCallback;

public class RewardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is kept by reference, not copied, so entries the caller adds or removes later show
     * up once a notify call follows.
     */
    private List<RewardItem> rewards;
    private ResultCallback listener;

    private final int itemType = 0;

    // a null entry in the list shows the loading row
    private final int loadingType = 1;

    /**
     * loadMorePaused is true while a page is awaited and once paging is off; it starts false by
     * field default, and the constructor sets loading to false.
     */
    boolean loadMorePaused, loading;

    /**
     * visibleThreshold and previousTotal start at 0 and initialState at 1; no method of this class
     * changes them afterwards.
     */
    int visibleThreshold;

    int previousTotal;

    int initialState = 1;

    public RewardListAdapter(List<RewardItem> rewards, ResultCallback listener, Refreshable listeners, RecyclerView recyclerView) {

        this.loading = false;
        this.rewards = rewards;
        this.listener = listener;

        // The RecyclerView must already have a LinearLayoutManager or a subclass of it. Another
        // manager type makes this cast throw, and with none the listener receives null.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new RewardScrollListener(this, linearLayoutManager, listeners));

    }

    public void stopLoadMore() {
        // Clears loadMorePaused; disableLoadMore below is the only method here that sets it to
        // true.
        this.loadMorePaused = false;
    }

    public void disableLoadMore() {
        this.loadMorePaused = true;
    }

    public void showLoading() {
        // loading is only stored; this call does not itself add a null entry to the list.
        this.loading = true;
    }

    public void hideLoading() {
        this.loading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // Only null decides the type: for example, a list of reward, reward, null gives types 0,
        // 0, 1, so the last row is the loading row.
        return rewards.get(position) == null ? loadingType : itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        // viewType only comes from getItemViewType, which yields 0 or 1, so one of these branches
        // runs.
        if (viewType == itemType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_reward_list, parent, false);
            viewHolder = new RewardViewHolder(v);
        } else if (viewType == loadingType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            viewHolder = new LoadingViewHolder(v);
        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RewardViewHolder) {
            RewardViewHolder viewHolder = (RewardViewHolder) holder;
            // Only item rows need data; a loading row is left as layout_loading_item inflated it.
            viewHolder.bind(rewards.get(position), listener);
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
        }
    }


    @Override
    public int getItemCount() {
        return rewards.size();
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


    public static class RewardViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.giftIcon)
        ImageView giftIcon;

        @Bind(R.id.tvTitle)
        StyledTextView tvTitle;

        @Bind(R.id.tvUserPoints)
        StyledTextView tvUserPoints;

        @Bind(R.id.tvPoints)
        StyledTextView tvPoints;

        @Bind(R.id.tvEarn)
        StyledTextView tvEarn;

        public RewardViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

            // Fonts are set once per holder, because a recycled holder keeps the same views; bind
            // only changes content.
            tvTitle.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
            tvUserPoints.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
            tvPoints.setFontTypeFace(TypefaceFactory.FontTypeFace.LIGHT);
            tvEarn.setFontTypeFace(TypefaceFactory.FontTypeFace.BOLD);
        }

        public void bind(final RewardItem item, ResultCallback listener) {
            // The application context keeps the load off any activity's lifecycle. The updated_at
            // signature is part of the cache key, so a reward whose updated_at changed refetches
            // its icon, while an unchanged one can come from the disk cache that
            // DiskCacheStrategy.ALL fills. skipMemoryCache keeps each bind from reading the memory
            // cache.
            Glide.with(WelledorApplication.getInstance()
                    .getApplicationContext())
                    .load(item.getReward_icon())
                    .signature(new StringSignature(item.getUpdated_at()))
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .into(giftIcon);


            tvTitle.setText(item.getName());
            // Appending an empty string turns the points into a String, so the text overload of
            // setText is used whatever type getPoints returns.
            tvUserPoints.setText(item.getPoints() + "");
            // For example, a quantity of 3 shows as QTY: 3.
            tvEarn.setText("QTY: " + item.getQuantity());

            // A fresh listener on each bind carries the current item, so a recycled row reports
            // the reward it now shows.
            itemView.setOnClickListener(new RewardClickListener(this, listener, item));
        }
    }


}
