/*
 * Backs a list of grid question rows, each pairing a row label with a spinner over the shared
 * column options, and stores the chosen column index for each row in selections. getView draws
 * each row from that array, shows a required marker once enableErrors has been called, and gives
 * each spinner a GridQuestionSelectedListener with its row position. setSelection and enableErrors
 * only change state; rows redraw on the next getView, such as after notifyDataSetChanged.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.Arrays;
import java.util.List;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.presentation.ui.b.IndexChangeListener;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;

public class GridQuestionAdapter extends BaseAdapter {

    boolean showErrors = false;
    ArrayAdapter spinnerAdapter;
    private List<String> rows;
    /**
     * Has one entry per row, and each is -1 until an answer is stored through setSelection.
     */
    private int[] selections;
    Context context;
    private int backgroundColor = 0;

    IndexChangeListener answerListener;

    /**
     * rows must not be null here, since selections is sized from it; all rows share the one
     * spinnerAdapter built from columnOptions.
     */
    public GridQuestionAdapter(List<String> rows, List<String> columnOptions, Context context,
                               final IndexChangeListener answerListener, int backgroundColor) {
        this.rows = rows;
        selections = new int[rows.size()];
        Arrays.fill(selections, -1);
        this.backgroundColor = backgroundColor;
        this.context = context;
        this.answerListener = answerListener;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        spinnerAdapter = new ArrayAdapter<>(context, R.layout.row_selected_item_spinner, R.id.tvText, columnOptions);
    }

    @Override
    public int getCount() {
        return rows == null ? 0 : rows.size();
    }

    public void enableErrors() {
        showErrors = true;
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    /**
     * Returns the first index of an equal string, so duplicate labels share an id: rows [A, B, A]
     * give id 0 at position 2.
     */
    @Override
    public long getItemId(int position) {
        return rows.indexOf(getItem(position));
    }

    public static class ViewHolder {

        @Bind(R.id.txtRow)
        StyledTextView txtRow;
        @Bind(R.id.spinColumn)
        Spinner spinColumn;

        @Bind(R.id.card_view)
        LinearLayout card_view;

        @Bind(R.id.tvRequired)
        StyledTextView tvRequired;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            txtRow.setFontTypeFace(TypefaceFactory.FontTypeFace.MEDIUM);
        }


    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View rowView = view;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder;
        // A holder is inflated and tagged only for a new row; a recycled view brings its holder
        // back through getTag.
        if (view == null) {
            rowView = layoutInflater.inflate(R.layout.row_grid_question, null);
            holder = new ViewHolder(rowView);
            rowView.setTag(holder);
        } else holder = (ViewHolder) rowView.getTag();

        holder.txtRow.setText(rows.get(position));
        // Setting the adapter resets the spinner to its first option, so a row with no stored
        // answer shows option 0.
        holder.spinColumn.setAdapter(spinnerAdapter);

        // once errors are enabled, rows without a chosen answer are marked as required
        if (selections[position] < 1 && showErrors) {
            // Values below 1 count as missing, so both -1 and index 0 mark the row; for example, a
            // stored 0 with errors enabled still shows the marker.
            holder.tvRequired.setVisibility(View.VISIBLE);
            holder.txtRow.setFontTypeFace(TypefaceFactory.FontTypeFace.BOLD_ITALIC);
        } else {
            holder.tvRequired.setVisibility(View.GONE);
            holder.txtRow.setFontTypeFace(TypefaceFactory.FontTypeFace.MEDIUM);
        }

        // Only stored answers are restored; -1 leaves the spinner on the option that setAdapter
        // selected.
        if (selections[position] > -1) holder.spinColumn.setSelection(selections[position]);

        // A fresh listener on each call carries this row's position, since a recycled view may
        // have belonged to another row.
        holder.spinColumn.setOnItemSelectedListener(new GridQuestionSelectedListener(this, position));

        holder.card_view.setBackgroundColor(backgroundColor);


        return rowView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Does not redraw anything. index must lie between 0 and rows.size() - 1, or the array write
     * throws.
     */
    public void setSelection(int index, int value) {
        selections[index] = value;
    }


}
