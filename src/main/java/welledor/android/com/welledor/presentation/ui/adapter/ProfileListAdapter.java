/*
 * Shows a fixed list of profile entries, taken from string and icon array resources, in a
 * RecyclerView. The constructor reads both arrays once into names and iconIds, and getItemCount
 * follows names. onBindViewHolder hands each position's name and icon id to one of two holder
 * types, and onCreateViewHolder picks that type from the selectable and withImage flags. Each
 * holder attaches its own click listener built with the listener passed in, and marks only the row
 * named Personal Info.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;
import welledor.android.com.welledor.presentation.ui.b.ResultCallback;

public class ProfileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    String[] names;
    TypedArray icons;
    private int[] iconIds;
    private ResultCallback listener;

    public boolean selectable = false;
    public boolean withImage = false;

    /**
     * names and iconIds are matched by index, so the icon array must hold at least as many entries
     * as the profile array. Otherwise binding a later position overruns iconIds.
     */
    public ProfileListAdapter(Context context, ResultCallback listener, boolean selectable, boolean withImage){
        this.context = context;
        this.names = context.getResources().getStringArray(R.array.profile);
        this.icons = context.getResources().obtainTypedArray(R.array.profile_icon);
        this.iconIds = new int[icons.length()];
        for (int i = 0; i < iconIds.length; i++) {
            iconIds[i] = icons.getResourceId(i, -1);
        }
        // recycle gives the TypedArray back, so it must come after the loop; the plain ints
        // already copied into iconIds stay usable.
        icons.recycle();
        this.listener = listener;
        this.selectable = selectable;
        this.withImage = withImage;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        // Both branches inflate row_profile and differ only in the holder class.
        // ProfileViewHolder, with the checkmark, is used only when both flags are true; for
        // example, selectable true and withImage false yields ProfileViewImageHolder.
        if (selectable && withImage) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_profile, parent, false);
            viewHolder = new ProfileViewHolder(v);
        }else{
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_profile, parent, false);
            viewHolder = new ProfileViewImageHolder(v);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ProfileViewHolder){
            ProfileViewHolder viewHolder  = (ProfileViewHolder)holder;
            // iconIds holds -1 when the icon array holds no resource at this
            // position.
            viewHolder.bindItem(listener,names[position],iconIds[position]);
        }else if(holder instanceof ProfileViewImageHolder){
            ProfileViewImageHolder viewHolder  = (ProfileViewImageHolder)holder;
            viewHolder.bindItem(listener,names[position],iconIds[position]);
        }
    }


    @Override
    public int getItemCount() {
        // The count comes from the string array alone: for example, five names give five rows even
        // if the icon array is longer.
        return names.length;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public static class ProfileViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.txtName)
        StyledTextView txtName;

        @Bind(R.id.icon)
        ImageView iconImage;

        @Bind(R.id.check)
        ImageView imageView;

        public ProfileViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            txtName.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
        }

        /**
         * Runs on every bind of a recycled row, so each view it touches is set on every call.
         */
        public  void bindItem(ResultCallback listener,String name,int res_id) {

            iconImage.setImageResource(res_id);
            txtName.setText(name);

            // A new listener on each bind ties the click to the name now shown, not to the row's
            // earlier item.
            itemView.setOnClickListener(new ProfileClickListener(this, listener, name));

            if(name.equalsIgnoreCase("Personal Info")){
                imageView.setImageResource(R.drawable.adscend_ic_checkmark);
            }else{
                // Clearing is needed because a holder recycled from the Personal Info row would
                // otherwise keep its checkmark.
                imageView.setImageDrawable(null);
            }
        }
    }

    public static class ProfileViewImageHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.txtName)
        StyledTextView txtName;

        @Bind(R.id.icon)
        ImageView iconImage;

        @Bind(R.id.check)
        ImageView imageView;

        public ProfileViewImageHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            txtName.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
        }

        /**
         * Same per-bind rules as ProfileViewHolder.bindItem, but the listener is a
         * ProfileImageClickListener and a case-insensitive Personal Info match shows the cross
         * icon.
         */
        public  void bindItem(ResultCallback listener,String name,int res_id) {

            iconImage.setImageResource(res_id);
            txtName.setText(name);

            itemView.setOnClickListener(new ProfileImageClickListener(this, listener, name));

            if(name.equalsIgnoreCase("Personal Info")){
                imageView.setImageResource(R.drawable.icon_cross);
            }else{
                imageView.setImageDrawable(null);
            }
        }
    }


}
