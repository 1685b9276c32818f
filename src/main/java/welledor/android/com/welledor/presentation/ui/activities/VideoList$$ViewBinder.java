/*
 * Attaches the VideoList activity's rvVideoList field to the RecyclerView of the same id when
 * bound, treating the view as required, and sets the field back to null on unbind.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;

public class VideoList$$ViewBinder<T extends welledor.android.com.welledor.presentation.ui.activities.VideoList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvVideoList, "field 'rvVideoList'");
    target.rvVideoList = finder.castView(view, R.id.rvVideoList, "field 'rvVideoList'");
  }

  @Override public void unbind(T target) {
    target.rvVideoList = null;
  }
}
