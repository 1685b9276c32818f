/*
 * Shows external point providers in a list that can end in a loading row: a null entry in
 * providers is drawn with a progress-bar layout, and any other entry with a provider card. A card
 * holder sets its fonts and hides the points labels and the new badge once, when it is created.
 * Each bind then fills the title, the earn label for utilities and the banner image. It also
 * attaches a click listener that carries the holder, the callback and the item.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.model.ExternalPointsProvider;
import welledor.android.com.welledor.presentation.ui.b.ResultCallback;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;

public class ExternalPointProviderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int viewTypeProvider = 0;
    private final int viewTypeLoading = 1;
    /**
     * May contain null entries, which getItemViewType maps to loading rows; the callback is handed
     * unchanged to every card's click listener.
     */
    private List<ExternalPointsProvider> providers;
    private ResultCallback listener;

    public ExternalPointProviderAdapter(List<ExternalPointsProvider> providers, ResultCallback listener) {

        this.providers = providers;
        this.listener = listener;
    }


    // A null entry stands for the loading indicator row.
    @Override
    public int getItemViewType(int position) {
        return providers.get(position) == null ? viewTypeLoading : viewTypeProvider;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        if (viewType == viewTypeProvider) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_external_point_provider, parent, false);
            vh = new PointProviderSubViewHolder(v);
        } else if (viewType == viewTypeLoading) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            vh = new LoadingViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows need no data, so their branch only casts the holder.
        if (holder instanceof PointProviderSubViewHolder) {
            ((PointProviderSubViewHolder) holder).bind(providers.get(position), listener);
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;

        }
    }

    @Override
    public int getItemCount() {
        return providers.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    public static class PointProviderSubViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.cv)
        CardView cv;
        @Bind(R.id.tvTitle)
        StyledTextView tvTitle;
        @Bind(R.id.tvPoints)
        StyledTextView tvPoints;
        @Bind(R.id.tvUserPoints)
        StyledTextView tvUserPoints;
        @Bind(R.id.tvEarn)
        StyledTextView tvEarn;

        @Bind(R.id.bannerImage)
        ImageView bannerImage;
        @Bind(R.id.newImage)
        ImageView newImage;

        public PointProviderSubViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            tvTitle.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
            tvUserPoints.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
            tvPoints.setFontTypeFace(TypefaceFactory.FontTypeFace.THIN);
            // The points labels and the new badge are hidden here once and bind never shows them,
            // so they stay hidden after recycling.
            tvUserPoints.setVisibility(View.GONE);
            tvPoints.setVisibility(View.GONE);
            tvEarn.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
            tvEarn.setGravity(Gravity.CENTER_VERTICAL);
            newImage.setVisibility(View.GONE);

        }

        public void bind(final ExternalPointsProvider item, ResultCallback listener) {
            // The match ignores case, so "utility" or "UTILITY" also set the label to VIEW.
            if (item.getSub_category().equalsIgnoreCase("Utility"))
                tvEarn.setText("VIEW");
            tvTitle.setText(item.getTitle());

            // The application context ties the load to the app rather than to an activity. The
            // banner_updated_at string becomes part of the cache key, so a new timestamp fetches a
            // fresh image while an unchanged one reuses the disk-cached transformed result. The
            // memory cache is skipped.
            Glide.with(WelledorApplication.getInstance().getApplicationContext()).load(item.getBanner_image()).signature(new StringSignature(item.getBanner_updated_at())).crossFade().diskCacheStrategy(DiskCacheStrategy.RESULT).skipMemoryCache(true).into(bannerImage);
            // A new listener is created on each bind, so a click stays tied to the item this
            // holder currently shows.
            itemView.setOnClickListener(new PointProviderClickListener(this, listener, item));


        }
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            // The progress bar is looked up directly by id rather than through ButterKnife.
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }
    }
}
