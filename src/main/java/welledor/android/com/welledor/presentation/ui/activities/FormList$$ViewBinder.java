/*
 * Connects a FormList activity to its RecyclerView: bind finds the required rvFormList view and
 * casts it into the formList field, and unbind clears that field to null.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;

public class FormList$$ViewBinder<T extends FormList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvFormList, "field 'formList'");
    target.formList = finder.castView(view, R.id.rvFormList, "field 'formList'");
  }

  @Override public void unbind(T target) {
    target.formList = null;
  }
}
