/*
 * Finds the txtNoContent view of a no-content row by id, stores it in a
 * UserHistoryAdapter.NoContentViewHolder, and clears it on unbind. ButterKnife.bind in the
 * holder's constructor runs bind before the font is set.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;

public class UserHistoryAdapter$NoContentViewHolder$$ViewBinder<T extends UserHistoryAdapter.NoContentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtNoContent, "field 'txtNoContent'");
    target.txtNoContent = finder.castView(view, R.id.txtNoContent, "field 'txtNoContent'");
  }

  @Override public void unbind(T target) {
    target.txtNoContent = null;
  }
}
