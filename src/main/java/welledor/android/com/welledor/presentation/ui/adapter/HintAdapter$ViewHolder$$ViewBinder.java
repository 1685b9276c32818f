/*
 * Binds the tvText field of HintAdapter.ViewHolder to the view with id tvText in a row through
 * ButterKnife's Finder, which fails if that view is missing or is not a StyledTextView; unbind
 * clears the field again.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;

public class HintAdapter$ViewHolder$$ViewBinder<T extends HintAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tvText = finder.<StyledTextView>castView(finder.<View>findRequiredView(source, R.id.tvText, "field 'tvText'"), R.id.tvText, "field 'tvText'");
  }

  @Override public void unbind(T target) {
    target.tvText = null;
  }
}
