/*
 * Connects an education row holder to its layout. bind looks up four views by resource id in the
 * source: the label, the not-applicable check box, the year field and the specialization field. It
 * casts each to the type of the matching holder field and assigns it, and ButterKnife fails on any
 * id the layout lacks. unbind sets all four fields back to null so the holder drops its view
 * references.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;

public class EducationListAdapter$EducationViewHolder$$ViewBinder<T extends EducationListAdapter.EducationViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.label, "field 'label'");
    target.label = finder.castView(view, R.id.label, "field 'label'");
    view = finder.findRequiredView(source, R.id.checkNA, "field 'checkNA'");
    target.checkNA = finder.castView(view, R.id.checkNA, "field 'checkNA'");
    view = finder.findRequiredView(source, R.id.txtYear, "field 'txtYear'");
    target.txtYear = finder.castView(view, R.id.txtYear, "field 'txtYear'");
    view = finder.findRequiredView(source, R.id.spinSpecialization, "field 'spinSpecialization'");
    target.spinSpecialization = finder.castView(view, R.id.spinSpecialization, "field 'spinSpecialization'");
  }

  @Override public void unbind(T target) {
    target.label = null;
    target.checkNA = null;
    target.txtYear = null;
    target.spinSpecialization = null;
  }
}
