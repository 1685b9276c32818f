/*
 * Binds AppInvite's four view fields to their views by resource id and clears them again on
 * unbind.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;

public class AppInvite$$ViewBinder<T extends AppInvite> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, which fails if the id is absent from the source,
   * then cast to the field's type; the quoted string names the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTitle1, "field 'txtTitle1'");
    target.txtTitle1 = finder.castView(view, R.id.txtTitle1, "field 'txtTitle1'");
    view = finder.findRequiredView(source, R.id.txtTitle2, "field 'txtTitle2'");
    target.txtTitle2 = finder.castView(view, R.id.txtTitle2, "field 'txtTitle2'");
    view = finder.findRequiredView(source, R.id.txtRef, "field 'txtRef'");
    target.txtRef = finder.castView(view, R.id.txtRef, "field 'txtRef'");
    view = finder.findRequiredView(source, R.id.shareOptionList, "field 'shareOptionList'");
    target.shareOptionList = finder.castView(view, R.id.shareOptionList, "field 'shareOptionList'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the view references so the target no longer holds them after
    // unbinding.
    target.txtTitle1 = null;
    target.txtTitle2 = null;
    target.txtRef = null;
    target.shareOptionList = null;
  }
}
