/*
 * Lists NewsCap items in a RecyclerView, one row_news_cap row each, showing each item's short
 * story text. Each bind sets a NewsCapClickListener on the whole row and gives it the holder, the
 * ResultCallback and that row's NewsCap, so a tap is tied to the item it came from. The row count
 * follows the size of the caps list.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.model.NewsCap;
import welledor.android.com.welledor.presentation.ui.b.ResultCallback;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;

public class NewsCapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;

    List<NewsCap> caps;

    private ResultCallback listener;

    public NewsCapAdapter(Context context,List<NewsCap> caps,ResultCallback listener) {
        this.context = context;
        this.caps=caps;
        this.listener=listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_news_cap,parent,false);
        viewHolder=new NewsViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsViewHolder){
            NewsViewHolder newsViewHolder = (NewsViewHolder) holder;

            // position comes from RecyclerView and indexes caps directly, so the list and the
            // adapter's notifications must stay in step.
            newsViewHolder.bindCap(listener,caps.get(position));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
    @Override
    public int getItemCount() {
        return caps.size();
    }

    public static class NewsViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tvNews)
        StyledTextView tvNews;

        /**
         * The font is the same for every row, so it is set once when the holder is created rather
         * than on each bind.
         */
        public NewsViewHolder(View v) {
            super(v);
            ButterKnife.bind(this,v);
            tvNews.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
        }

        /**
         * Runs on every bind, so a recycled holder gets the new text and a listener tied to the
         * new cap instead of the previous one.
         */
        public void bindCap(ResultCallback listener,NewsCap cap){
            tvNews.setText(cap.getShort_story());
            itemView.setOnClickListener(new NewsCapClickListener(this,listener,cap));
        }
    }

}
