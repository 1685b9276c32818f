/*
 * Binds the Profile activity's rvList field to the RecyclerView with id rvList, treating it as
 * required, and clears the field again on unbind.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;

public class Profile$$ViewBinder<T extends welledor.android.com.welledor.presentation.ui.activities.Profile> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
  }

  @Override public void unbind(T target) {
    target.rvList = null;
  }
}
