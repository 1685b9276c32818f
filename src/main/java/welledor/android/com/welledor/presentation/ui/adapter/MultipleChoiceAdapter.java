/*
 * Radio-button list for one multiple-choice question. At most one row is checked: the one whose
 * position equals selectedPosition. Rows reuse a holder kept in the view tag.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.presentation.ui.custom.StyledRadioButton;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;

public class MultipleChoiceAdapter extends BaseAdapter {
	private final Context context;
	private List<String> choices;
	/**
	 * -1 matches no position, so nothing is checked until a position is set.
	 */
	private int selectedPosition = -1;

	public MultipleChoiceAdapter(Context context, List<String> multipleChoice) {
		this.context = context;
		this.choices = multipleChoice;
	}

	/**
	 * Only stores the index. The list shows the change after notifyDataSetChanged makes the rows
	 * bind again.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		return choices == null ? 0 : choices.size();
	}

	@Override
	public Object getItem(int position) {
		return choices.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the first index of an equal string. Choices "Yes", "No", "Yes" give position 2
		// the id 0.
		return choices.indexOf(getItem(position));
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		RadioViewHolder holder;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService
				(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_multiple_choice_question, parent, false);
			holder = new RadioViewHolder();
			holder.radioButton = (StyledRadioButton) convertView.findViewById(R.id.rdChoice);
			holder.radioButton.setFontTypeFace(TypefaceFactory.FontTypeFace.MEDIUM);
			convertView.setTag(holder);
		} else {
			holder = (RadioViewHolder) convertView.getTag();
		}
		holder.position = position;
		holder.radioButton.setText(getItem(position).toString());
		// Both branches are needed because a recycled button keeps the checked state of the row it
		// last showed.
		if (selectedPosition == position) {
			holder.radioButton.setChecked(true);
		} else {
			holder.radioButton.setChecked(false);
		}

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	private class RadioViewHolder {
		StyledRadioButton radioButton;
		int position;
	}

}
