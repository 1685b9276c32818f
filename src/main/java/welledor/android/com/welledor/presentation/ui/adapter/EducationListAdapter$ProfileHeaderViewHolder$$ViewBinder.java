/*
 * Connects the education header holder to its layout. bind finds the icon, the title text, the
 * progress text and the progress bar by resource id in the source, casts each to its field's type
 * and assigns it, and ButterKnife fails on any missing view. unbind clears the same four fields to
 * null, so bind must run again before the holder touches them.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;

public class EducationListAdapter$ProfileHeaderViewHolder$$ViewBinder<T extends EducationListAdapter.ProfileHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.txtProgress, "field 'txtProgress'");
    target.txtProgress = finder.castView(view, R.id.txtProgress, "field 'txtProgress'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.icon = null;
    target.txtTitle = null;
    target.txtProgress = null;
    target.progressBar = null;
  }
}
