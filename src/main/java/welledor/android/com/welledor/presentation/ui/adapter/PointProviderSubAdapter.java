/*
 * Lists point-provider sub-categories in a RecyclerView, where a null entry in the list stands for
 * a loading row with a progress bar. getItemViewType picks the row type from the entry and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills only category rows, and
 * loading rows show as inflated. Each category row gets a PointProviderSubClickListener that
 * carries its holder, the ResultCallback and its category.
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

import java.util.List;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.model.PointProviderSubCategory;
import welledor.android.com.welledor.presentation.ui.b.ResultCallback;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;

public class PointProviderSubAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PointProviderSubCategory> categories;
    private ResultCallback listener;

    /**
     * View type codes that getItemViewType returns and onCreateViewHolder matches; the only
     * requirement is that they differ.
     */
    private final int itemType = 0;

    private final int loadingType = 1;

    public PointProviderSubAdapter(List<PointProviderSubCategory> categories,
                                   ResultCallback listener) {
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry stands for the loading row
        return categories.get(position) ==null ? loadingType : itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        // Any type other than these two codes would leave viewHolder null, but getItemViewType
        // only ever returns one of them.
        if (viewType == itemType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_external_point_provider, parent, false);
            viewHolder = new PointProviderSubViewHolder(v);
        }else if(viewType == loadingType){
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_loading_item, parent, false);
            viewHolder = new LoadingViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        // The instanceof checks keep a null loading entry from ever reaching bindCategory; loading
        // rows need no binding.
        if (holder instanceof PointProviderSubViewHolder) {
            PointProviderSubViewHolder piPageViewHolder = (PointProviderSubViewHolder) holder;
            piPageViewHolder.bindCategory(categories.get(position), listener);
        }else if(holder instanceof LoadingViewHolder){
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
        }
    }

    @Override
    public int getItemCount() {

        return categories.size();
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

        private final CharSequence earnDefaultText;

        /**
         * Both point texts and the new image are hidden here and nothing in this class shows them
         * again, so category rows differ only in title and earn text.
         */
        public PointProviderSubViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

            tvTitle.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
            tvUserPoints.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
            tvPoints.setFontTypeFace(TypefaceFactory.FontTypeFace.THIN);

            tvUserPoints.setVisibility(View.GONE);
            tvPoints.setVisibility(View.GONE);

            tvEarn.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
            tvEarn.setGravity(Gravity.CENTER_VERTICAL);
            // Saved before any bind, so the layout's own text can be put back when a recycled
            // holder that showed VIEW is bound to another category.
            earnDefaultText = tvEarn.getText();

            newImage.setVisibility(View.GONE);
        }

        /**
         * For example, a category named Utility shows VIEW and one named Food shows the saved
         * text; the else branch matters because the same holder may have shown Utility before.
         */
        public void bindCategory(PointProviderSubCategory category, ResultCallback listener) {

            tvTitle.setText(category.getName());

            // The match ignores case, so "utility" or "UTILITY" also match. Other names get
            // tvEarn's text as inflated from the layout.
            if (category.getName().equalsIgnoreCase("Utility")) {
                tvEarn.setText("VIEW");
            } else {
                tvEarn.setText(earnDefaultText);
            }

            // A new listener on each bind ties the tap to this row's current category and not to
            // one it showed earlier.
            itemView.setOnClickListener(new PointProviderSubClickListener(this, listener, category));
        }
    }

    /**
     * Holds the progress bar of layout_loading_item, found by id without ButterKnife; nothing in
     * the bind step changes it.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }
}
