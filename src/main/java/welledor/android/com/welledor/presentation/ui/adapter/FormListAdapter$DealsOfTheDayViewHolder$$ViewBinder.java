/*
 * Fills the deals image field of a DealsOfTheDayViewHolder from its row view when ButterKnife.bind
 * runs, and clears that field on unbind.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;

public class FormListAdapter$DealsOfTheDayViewHolder$$ViewBinder<T extends FormListAdapter.DealsOfTheDayViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this field description if the layout has no dealsImg, so a
    // wrong layout fails at bind time and not later on a null field.
    view = finder.findRequiredView(source, R.id.dealsImg, "field 'dealsImg'");
    target.dealsImg = finder.castView(view, R.id.dealsImg, "field 'dealsImg'");
  }

  @Override public void unbind(T target) {
    target.dealsImg = null;
  }
}
