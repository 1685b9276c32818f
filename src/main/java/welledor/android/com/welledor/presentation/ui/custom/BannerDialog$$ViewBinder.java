/*
 * Binds the four view fields that BannerDialog marks with @Bind to their layout ids, and clears
 * them again on unbind.
 */
package welledor.android.com.welledor.presentation.ui.custom;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;

public class BannerDialog$$ViewBinder<T extends BannerDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when an id is missing from the source, so the
    // inflated layout must hold all four ids; each cast fails if the view's class does not match
    // the field type.
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel'");
    target.btnCancel = (ImageView) finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = (StyledTextView) finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.imgView, "field 'imgView'");
    target.imgView = (ImageView) finder.castView(view, R.id.imgView, "field 'imgView'");
    view = finder.findRequiredView(source, R.id.btnInstall, "field 'btnInstall'");
    target.btnInstall = (StyledButton) finder.castView(view, R.id.btnInstall, "field 'btnInstall'");
  }

  /**
   * Nulls every bound field so the dialog stops holding the views; bind must run again before they
   * are used.
   */
  @Override public void unbind(T target) {
    target.btnCancel = null;
    target.txtTitle = null;
    target.imgView = null;
    target.btnInstall = null;
  }
}
