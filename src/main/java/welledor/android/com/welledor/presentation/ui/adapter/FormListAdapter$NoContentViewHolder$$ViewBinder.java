/*
 * Puts the no-content message view of a NoContentViewHolder into its field on bind, and clears it
 * on unbind.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;

public class FormListAdapter$NoContentViewHolder$$ViewBinder<T extends FormListAdapter.NoContentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout without txtNoContent makes binding throw here, naming the field.
    view = finder.findRequiredView(source, R.id.txtNoContent, "field 'txtNoContent'");
    target.txtNoContent = finder.castView(view, R.id.txtNoContent, "field 'txtNoContent'");
  }

  @Override public void unbind(T target) {
    target.txtNoContent = null;
  }
}
