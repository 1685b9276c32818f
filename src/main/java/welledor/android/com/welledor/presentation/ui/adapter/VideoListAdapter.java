/*
 * RecyclerView adapter for a video list. Each row is inflated from row_video_list and bound
 * through a VideoViewHolder. The holder loads the thumbnail with Glide, fills in the title,
 * description and points text, and sets a click listener that passes the row's Video to the shared
 * ResultCallback. The adapter keeps the caller's list by reference, so the rows follow that list.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.model.Video;
import welledor.android.com.welledor.presentation.ui.b.ResultCallback;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    Context context;
    /**
     * Must be non-null, since getItemCount and binding read it directly.
     */
    List<Video> videos;
    private ResultCallback listener;

    public VideoListAdapter(Context context, List<Video> videos, ResultCallback listener) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_list, parent, false);
        // There is a single row layout, so viewType is ignored and each holder is a
        // VideoViewHolder.
        VideoViewHolder vh = new VideoViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type check means a holder of any other class is left unbound.
        if(holder instanceof VideoViewHolder){
            ((VideoViewHolder) holder).bind(listener,videos.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // The count is read live from the shared list, so changes to it show after a notify call.
        return videos.size();
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.thumbNail) ImageView thumbNail;
        @Bind(R.id.tvTitle) StyledTextView tvTitle;
        @Bind(R.id.tvPitcoins) StyledTextView tvPitcoins;
        @Bind(R.id.tvDes) StyledTextView tvDes;

        public VideoViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the font calls, because the fields stay null until
            // ButterKnife fills them.
            ButterKnife.bind(this,itemView);

            tvTitle.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
            tvPitcoins.setFontTypeFace(TypefaceFactory.FontTypeFace.THIN);
            tvDes.setFontTypeFace(TypefaceFactory.FontTypeFace.THIN);
        }

        public void bind(ResultCallback listener,Video video){
            // Glide runs on the application context, so the load is not tied to an activity's
            // lifecycle. The updated_at signature makes a changed timestamp bypass the old disk
            // entry. Skipping the memory cache means each bind reads from disk or the network.
            Glide.with(WelledorApplication.getInstance().getApplicationContext())
                    .load(video.getThumbnail_url())
                    .signature(new StringSignature(video.getUpdated_at()))
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .skipMemoryCache(true)
                    .into(thumbNail);
            tvTitle.setText(video.getTitle());
            tvDes.setText(video.getDescription());
            // Points are shown with a suffix: 25 becomes "25 Pitcoins".
            tvPitcoins.setText(video.getPoints() + " Pitcoins");
            // A new listener is set on every bind, so a recycled row reports the video it now
            // shows, not the one it showed before.
            itemView.setOnClickListener(
                    new VideoClickListener(
                            this,
                            listener,
                            video
                    )
            );
        }
    }
}
