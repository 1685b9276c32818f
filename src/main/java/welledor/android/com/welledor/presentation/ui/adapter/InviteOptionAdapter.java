/*
 * List adapter for the invite options. It pairs each string from the invite_option array with the
 * icon at the same index in invite_option_icon. Rows use a view holder stored in the view tag, so
 * recycled rows skip the lookups and the font setup.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;

public class InviteOptionAdapter extends BaseAdapter {

	Context context;
	String[] options;
	TypedArray icons;
	private int[] iconIds;

	public InviteOptionAdapter(Context context) {
		this.context = context;
		this.options = context.getResources().getStringArray(R.array.invite_option);
		this.icons = context.getResources().obtainTypedArray(R.array.invite_option_icon);
		// Resource ids are copied out first because the TypedArray cannot be read after recycle.
		// An entry that is not a resource gets -1.
		this.iconIds = new int[icons.length()];
		for (int i = 0; i < iconIds.length; i++) {
			iconIds[i] = icons.getResourceId(i, -1);
		}
		// Recycling releases the TypedArray right away. From here on only iconIds is used for
		// icons.
		icons.recycle();
	}

	@Override
	public int getCount() {
		// The count follows the string array, so the icon array needs at least as many entries, or
		// iconIds[position] goes out of bounds.
		return options == null ? 0 : options.length;
	}

	@Override
	public Object getItem(int position) {
		return options[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		InviteViewHolder holder;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The row is inflated and its font is set only when no recycled view is given. Otherwise
		// the holder comes back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_appinvite, null);
			holder = new InviteViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.nameText = (StyledTextView) convertView.findViewById(R.id.txtName);
			holder.nameText.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
			convertView.setTag(holder);
		} else {
			holder = (InviteViewHolder) convertView.getTag();
		}
		holder.nameText.setText(options[position]);
		// Icons are matched by index. With three strings and three icons, position 1 shows the
		// second string beside the second icon.
		holder.icon.setImageResource(iconIds[position]);
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	private class InviteViewHolder {
		StyledTextView nameText;
		ImageView icon;
	}
}
