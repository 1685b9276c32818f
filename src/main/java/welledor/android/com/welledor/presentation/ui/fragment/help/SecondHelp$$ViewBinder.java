/*
 * Connects SecondHelp's three annotated text fields to views in its inflated layout, and clears
 * them again on unbind. ButterKnife.bind in SecondHelp reaches this class, and each lookup is by
 * resource ID.
 */
package welledor.android.com.welledor.presentation.ui.fragment.help;

import android.view.View;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;

public class SecondHelp$$ViewBinder<T extends SecondHelp> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the ID is absent, and castView
    // fails if the view is not a StyledTextView.
    view = finder.findRequiredView(source, R.id.txtSkip, "field 'txtSkip'");
    target.txtSkip = finder.<StyledTextView>castView(view, R.id.txtSkip, "field 'txtSkip'");
    // The bottomView ID fills the field named txtBottom.
    view = finder.findRequiredView(source, R.id.bottomView, "field 'txtBottom'");
    target.txtBottom = finder.<StyledTextView>castView(view, R.id.bottomView, "field 'txtBottom'");
    view = finder.findRequiredView(source, R.id.txtHeader, "field 'txtHeader'");
    target.txtHeader = finder.<StyledTextView>castView(view, R.id.txtHeader, "field 'txtHeader'");
  }

  /**
   * Nulling the fields releases the fragment's hold on the old view hierarchy.
   */
  @Override public void unbind(T target) {
    target.txtSkip = null;
    target.txtBottom = null;
    target.txtHeader = null;
  }
}
