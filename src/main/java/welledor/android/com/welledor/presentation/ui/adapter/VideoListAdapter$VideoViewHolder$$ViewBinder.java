/*
 * View binder for VideoListAdapter.VideoViewHolder. ButterKnife.bind finds it by the holder's
 * class name plus "$$ViewBinder". bind looks up each of the four row views by id and stores it in
 * the matching holder field. unbind sets those same fields back to null.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;

public class VideoListAdapter$VideoViewHolder$$ViewBinder<T extends VideoListAdapter.VideoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the row. The string names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.thumbNail, "field 'thumbNail'");
    // castView converts the found view to the field's type, here ImageView.
    target.thumbNail = finder.castView(view, R.id.thumbNail, "field 'thumbNail'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvPitcoins, "field 'tvPitcoins'");
    target.tvPitcoins = finder.castView(view, R.id.tvPitcoins, "field 'tvPitcoins'");
    view = finder.findRequiredView(source, R.id.tvDes, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tvDes, "field 'tvDes'");
  }

  /**
   * Clears only the four bound fields and leaves the rest of the holder untouched.
   */
  @Override public void unbind(T target) {
    target.thumbNail = null;
    target.tvTitle = null;
    target.tvPitcoins = null;
    target.tvDes = null;
  }
}
