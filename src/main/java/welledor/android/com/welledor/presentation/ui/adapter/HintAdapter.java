/*
 * Supplies String rows to an AdapterView that shows both a closed row (getView) and a drop-down
 * list (getDropDownView), styled by one ViewStyle fixed at construction. Both entry points go
 * through getRowView, which inflates row_profile_drop_down only when no recycled view is given and
 * keeps a ViewHolder in the view's tag. Styling that never changes for a row is applied once in
 * the ViewHolder constructor, while per-position styling is redone on every bind. The items list
 * is kept here and also handed to ArrayAdapter, so count, item and text lookups all read that same
 * list.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;

public class HintAdapter  extends ArrayAdapter {

    /**
     * Selects the font, colour, gravity, padding and size rules used in ViewHolder and getRowView;
     * only PROFILE has rules that depend on position.
     */
    public enum ViewStyle{
        PROFILE,
        QUESTION,
        GRID
    };

    LayoutInflater inflater;

    List<String> items;

    ViewStyle style;

    /**
     * Returns the String at position through getText instead of ArrayAdapter's own lookup; an
     * index outside 0..size-1 throws.
     */
    @Override
    public Object getItem(int position) {
        return getText(position);
    }

    public HintAdapter(Context context, int textViewResourceId, List<String> items, LayoutInflater inflater, ViewStyle viewStyle) {
        super(context, textViewResourceId,items);
        this.inflater = inflater;
        this.items =items;
        this.style = viewStyle;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getRowView(position, convertView, parent,true);
    }

    /**
     * dropDown selects which set of rules applies; a recycled convertView keeps the fixed styling
     * its ViewHolder gave it when it was first inflated, and only the per-position rules below are
     * applied again.
     */
    private View getRowView(int position, View convertView, ViewGroup parent,boolean dropDown) {
        View v = null;

        if (convertView == null) {
            v = inflater.inflate(R.layout.row_profile_drop_down, parent, false);
            ViewHolder viewHolder = new ViewHolder(v,style,dropDown);
            v.setTag(viewHolder);
        } else {
            v = convertView;
        }

        // Read back from the tag in both branches, so new and recycled rows go through the same
        // steps.
        ViewHolder viewHolder = (ViewHolder) v.getTag();

        if(dropDown){
            switch (style){
                case QUESTION:
                    break;
                case PROFILE:
                    viewHolder.tvText.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
                    break;
                case GRID:
                    break;
            }
        }else {
            switch (style) {
                case QUESTION:
                    break;
                // Both colours are set explicitly because a recycled row that once showed position
                // 0 in grey must turn black again when it is reused for, say, position 3.
                case PROFILE:
                    // The first entry acts as the hint and is shown greyed out
                    if (position >0)
                        viewHolder.tvText.setTextColor(getContext().getResources().getColor(R.color.black));
                    else if(position ==0)
                        viewHolder.tvText.setTextColor(getContext().getResources().getColor(R.color.gray));
                    break;
                case GRID:
                    break;
            }
        }

        // The text is set after styling on every bind; position must lie within items or the
        // lookup throws.
        viewHolder.tvText.setText(items.get(position));

        return v;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getRowView(position, convertView, parent,false);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Same lookup as getItem, but typed as String for callers that need the text.
     */
    public String getText(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Caches the bound tvText for one inflated row, so getRowView avoids a view lookup on each
     * bind.
     */
    public static class ViewHolder{

        @Bind(R.id.tvText)
        StyledTextView tvText;


        /**
         * Applies the styling that stays fixed for the row's life: QUESTION gets medium
         * left-aligned 18sp text, GRID a medium font, PROFILE a regular font, and outside the
         * drop-down QUESTION and GRID turn white while PROFILE turns black. setPadding takes
         * pixels, so the 5 and 10 values are not scaled for screen density.
         */
        public ViewHolder(View itemView,ViewStyle style,boolean dropDown){
            ButterKnife.bind(this,itemView);
            if(dropDown) {

                switch (style) {
                    case QUESTION:
                        tvText.setFontTypeFace(TypefaceFactory.FontTypeFace.MEDIUM);
                        tvText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                        tvText.setPadding(5, 5, 5, 5);
                        tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18f);
                        break;
                    case GRID:
                        tvText.setFontTypeFace(TypefaceFactory.FontTypeFace.MEDIUM);
                        break;
                    case PROFILE:
                        tvText.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
                        break;
                }
            }else{

                switch (style){
                    case QUESTION:
                        tvText.setTextColor(Color.WHITE);
                        tvText.setFontTypeFace(TypefaceFactory.FontTypeFace.MEDIUM);
                        tvText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                        tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP,18f);

                        break;
                    case GRID:
                        tvText.setTextColor(Color.WHITE);
                        tvText.setFontTypeFace(TypefaceFactory.FontTypeFace.MEDIUM);
                        break;
                    case PROFILE:
                        tvText.setTextColor(Color.BLACK);
                        tvText.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
                        tvText.setPadding(5, 5, 10, 5);
                        break;
                }
            }
        }
    }
}
