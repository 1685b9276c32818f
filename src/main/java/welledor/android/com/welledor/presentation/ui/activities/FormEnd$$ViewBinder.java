/*
 * Connects a FormEnd activity to four views in its layout. bind finds each view by id through the
 * ButterKnife finder as a required view, then casts it to the type of the matching field and
 * stores it there; unbind sets those same four fields back to null.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.presentation.ui.custom.StyledButton;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;

public class FormEnd$$ViewBinder<T extends FormEnd> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCongratulation, "field 'tvCongratulation'");
    target.tvCongratulation = finder.castView(view, R.id.tvCongratulation, "field 'tvCongratulation'");
    view = finder.findRequiredView(source, R.id.tvUserPoints, "field 'tvUserPoints'");
    target.tvUserPoints = finder.castView(view, R.id.tvUserPoints, "field 'tvUserPoints'");
    view = finder.findRequiredView(source, R.id.txtOk, "field 'txtOk'");
    target.txtOk = finder.castView(view, R.id.txtOk, "field 'txtOk'");
    view = finder.findRequiredView(source, R.id.centerImage, "field 'centerImage'");
    target.centerImage = finder.castView(view, R.id.centerImage, "field 'centerImage'");
  }

  /**
   * Must null exactly the fields that bind assigns, so a view added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.tvCongratulation = null;
    target.tvUserPoints = null;
    target.txtOk = null;
    target.centerImage = null;
  }
}
