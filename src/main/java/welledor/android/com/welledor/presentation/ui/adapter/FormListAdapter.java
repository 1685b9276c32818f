/*
 * Shows a paged list of FormItem rows in a RecyclerView and picks one of five row kinds per
 * position: a null entry is a loading placeholder, and the item's type selects a no-content
 * message, an external point provider card, a deals image or, by default, a regular form card.
 * getItemViewType chooses the kind, onCreateViewHolder inflates its layout and onBindViewHolder
 * fills it, so the three must agree on the same integer codes. The constructor attaches a
 * FormScrollListener built from this adapter, the LinearLayoutManager and the Refreshable. Paging
 * state is held in package-private fields that startLoading, stopLoading and markNotExhausted
 * change. Row clicks reach the ResultCallback through a click listener made for each kind.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.model.FormItem;
import welledor.android.com.welledor.model.NoContent;
import welledor.android.com.welledor.presentation.ui.b.Refreshable;
import welledor.android.com.welledor.presentation.ui.b.ResultCallback;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;

public class FormListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    // view types returned by getItemViewType
    private final int loadingViewType = 1;
    private final int noContentViewType = 2;
    private final int externalPointViewType = 3;
    private final int dealsViewType = 4;
    /**
     * lastPosition, pageSize, reachedEnd and currentPage are package-private, so other classes in
     * this package, like the scroll listener handed this adapter, can read and change them; in
     * this class only markNotExhausted writes reachedEnd.
     */
    int lastPosition;
    int pageSize;
    boolean reachedEnd;
    int currentPage = 1;
    private List<FormItem> formItems;
    private ResultCallback itemClickListener;
    /**
     * True from startLoading until stopLoading; no other method here changes it.
     */
    boolean loadingMore = false;
    /**
     * Code 0 is the fallback for any non-null item whose type matches none of the three special
     * types.
     */
    private final int formViewType = 0;



    /**
     * Only clears reachedEnd; currentPage and lastPosition keep their values, so a caller
     * restarting from the first page must reset them separately.
     */
    public void markNotExhausted(){
        reachedEnd = false;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it appear after a
     * notify call. The RecyclerView must already have a LinearLayoutManager, because any other
     * manager type makes the cast throw ClassCastException.
     */
    public FormListAdapter(List<FormItem> formItems, ResultCallback itemClickListener
            , final Refreshable refreshable,
                           RecyclerView recyclerView) {
        super();
        this.formItems = formItems;
        this.itemClickListener = itemClickListener;
        final LinearLayoutManager mLayoutManager= (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new FormScrollListener(this,mLayoutManager,refreshable));
    }

    public void startLoading() {
        loadingMore = true;
    }

    public void stopLoading() {
        loadingMore = false;
    }




    /**
     * Checks for null first, because a null entry has no getType, then tests the three special
     * types in turn and falls back to formViewType. Example: a list [form, deals, null] gives
     * codes 0, 4 and 1.
     */
    @Override
    public int getItemViewType(int position) {

        return     formItems.get(position)==null ? loadingViewType :
                formItems.get(position).getType() == NoContent.Type.NO_CONTENT
                ? noContentViewType :formItems.get(position).getType() == NoContent.Type.EXTERNAL_POINT_PROVIDER ? externalPointViewType:
                formItems.get(position).getType() == NoContent.Type.DEALS_OF_THE_DAY ? dealsViewType:formViewType;
    }

    /**
     * Every code getItemViewType can return, 0 to 4, has a branch here, so the null start value is
     * returned only for a code outside that range.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //inflate your layout and pass it to view holder
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == formViewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_form_list, parent, false);
            viewHolder = new FormViewHolder(v);
        } else if (viewType == loadingViewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            viewHolder = new LoadingViewHolder(v);
        } else if(viewType==noContentViewType){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_no_content, parent, false);
            viewHolder = new NoContentViewHolder(v);
        }else if(viewType==externalPointViewType){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_external_point_provider, parent, false);
            viewHolder = new ExternalPointProviderViewHolder(v);
        }else if(viewType==dealsViewType){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_deals_image, parent, false);
            viewHolder = new DealsOfTheDayViewHolder(v);
        }
        return viewHolder;
    }

    /**
     * Dispatches on the holder's class rather than on the view type. Loading rows need no data,
     * and the no-content row ignores the item and shows a fixed message.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if ( holder instanceof FormViewHolder) {
            FormViewHolder formViewHolder = (FormViewHolder) holder;
            formViewHolder.bind(formItems.get(position), itemClickListener,position);
        } else if (holder instanceof  LoadingViewHolder){
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder)holder;

        } else if(holder instanceof NoContentViewHolder){
            NoContentViewHolder noContentViewHolder = (NoContentViewHolder)holder;
            noContentViewHolder.bindMessage();
        } else if(holder instanceof ExternalPointProviderViewHolder){
            ExternalPointProviderViewHolder externalPointProviderFormViewHolder = (ExternalPointProviderViewHolder)holder;
            externalPointProviderFormViewHolder.bind(formItems.get(position), itemClickListener,position);
        } else if(holder instanceof DealsOfTheDayViewHolder){
            DealsOfTheDayViewHolder dealsOfTheDayViewHolder = (DealsOfTheDayViewHolder)holder;
            dealsOfTheDayViewHolder.bind(formItems.get(position), itemClickListener,position);
        }
    }

    @Override
    public int getItemCount() {
        // Null placeholders are counted too, so a trailing loading row takes a position of its
        // own.
        return formItems.size();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Holds one regular form card. ButterKnife binds its views in the constructor, and
     * RecyclerView reuses the holder for other positions.
     */
    public static class FormViewHolder extends RecyclerView.ViewHolder {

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

        public FormViewHolder(View itemView) {
            super(itemView);
            // This must run before the typeface calls below, since the @Bind fields stay null
            // until ButterKnife fills them.
            ButterKnife.bind(this, itemView);
            tvTitle.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
            tvUserPoints.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
            tvPoints.setFontTypeFace(TypefaceFactory.FontTypeFace.THIN);

            tvEarn.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
        }

        public void bind(FormItem formItem, ResultCallback listener,int position) {

            tvTitle.setText(formItem.getTitle());

            tvUserPoints.setText(formItem.getPoints());


            // Loads through the application context, so the request is not tied to an activity's
            // lifecycle. The StringSignature made from banner_updated_at becomes part of the cache
            // key, so when that timestamp changes the disk-cached image is not reused, even for
            // the same URL. skipMemoryCache(true) sends every bind to the disk cache or the
            // network instead of memory.
            Glide.with(WelledorApplication.getInstance().getApplicationContext()).load(formItem.getBanner_image())
                    .signature(new com.bumptech.glide.signature.StringSignature(formItem.getBanner_updated_at())).crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).skipMemoryCache(true).into(bannerImage);

            // Both branches set visibility because holders are recycled; setting only VISIBLE
            // would leave the badge on a reused row showing an older item.
            if (formItem.isRecent()) {
                newImage.setVisibility(View.VISIBLE);
            } else
                newImage.setVisibility(View.GONE);

            // Each bind makes a new listener carrying the current item, which replaces the one
            // left from the row this holder showed before.
            itemView.setOnClickListener(new FormClickListener(this, listener, formItem));

        }
    }
    /**
     * Spinner row for null entries; it finds its progress bar directly with findViewById instead
     * of through ButterKnife.
     */
    public static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar=(ProgressBar)itemView.findViewById(R.id.progressBar1);
        }


    }


    /**
     * Card for external point provider items, with the same views as the form card but without the
     * points display.
     */
    public static class ExternalPointProviderViewHolder extends RecyclerView.ViewHolder {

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

        public ExternalPointProviderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvTitle.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
            tvUserPoints.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
            tvPoints.setFontTypeFace(TypefaceFactory.FontTypeFace.THIN);
            // Both points views are hidden once here, and bind never touches them, so they stay
            // hidden as the holder is recycled.
            tvUserPoints.setVisibility(View.GONE);
            tvPoints.setVisibility(View.GONE);
            tvEarn.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
            tvEarn.setGravity(Gravity.CENTER_VERTICAL);
        }

        public void bind(FormItem formItem, ResultCallback listener,int position) {

            tvTitle.setText(formItem.getTitle());

            Glide.with(WelledorApplication.getInstance().getApplicationContext()).load(formItem.getBanner_image())
                    .signature(new com.bumptech.glide.signature.StringSignature(formItem.getBanner_updated_at())).crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).skipMemoryCache(true).into(bannerImage);

            if (formItem.isRecent()) {
                newImage.setVisibility(View.VISIBLE);
            } else
                newImage.setVisibility(View.GONE);

            itemView.setOnClickListener(new ExternalPointProviderClickListener(this, listener, formItem));

        }
    }


    /**
     * Row shown for NO_CONTENT items; it displays the fixed ErrorMessages.NO_CONTENT_MESSAGE and
     * uses nothing from the item.
     */
    public static class NoContentViewHolder extends RecyclerView.ViewHolder  {


        @Bind(R.id.txtNoContent)
        StyledTextView txtNoContent;


        public NoContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            txtNoContent.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
        }

        public void bindMessage(){
            txtNoContent.setText(ErrorMessages.NO_CONTENT_MESSAGE);
        }

    }






    /**
     * Image-only row. bind loads the banner into dealsImg with the same cache settings as the form
     * card and sets a deals click listener for the item.
     */
    public static class DealsOfTheDayViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.dealsImg)
        ImageView dealsImg;

        public DealsOfTheDayViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        public void bind(FormItem formItem, ResultCallback listener,int position) {


            Glide.with(WelledorApplication.getInstance().getApplicationContext()).load(formItem.getBanner_image())
                    .signature(new com.bumptech.glide.signature.StringSignature(formItem.getBanner_updated_at())).crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).skipMemoryCache(true).into(dealsImg);

            itemView.setOnClickListener(new DealsOfTheDayClickListener(this, listener, formItem));

        }
    }

}
