/*
 * Copies the four views that FormStart marks with @Bind from a view hierarchy into its fields, and
 * clears them again. bind looks each view up by id and casts it to the field's type. unbind sets
 * the same four fields back to null.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;

public class FormStart$$ViewBinder<T extends welledor.android.com.welledor.presentation.ui.activities.FormStart> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, so a layout lacking any of these
   * four ids fails at bind time instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.tvDes, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tvDes, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.btnStart, "field 'btnStart'");
    target.btnStart = finder.castView(view, R.id.btnStart, "field 'btnStart'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.header = null;
    target.tvDes = null;
    target.btnStart = null;
  }
}
