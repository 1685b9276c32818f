/*
 * Binds the four StyledTextView fields of an OTPVerifier (txtProgress, txt1, txt2, txt3) to the
 * views with the matching resource ids when ButterKnife.bind(this) runs in the activity's
 * onCreate, and nulls them again on unbind.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;

public class OTPVerifier$$ViewBinder<T extends welledor.android.com.welledor.presentation.ui.activities.OTPVerifier> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so a layout without one of these ids fails here instead of
   * leaving a null field, and castView turns it into the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtProgress, "field 'txtProgress'");
    target.txtProgress = finder.castView(view, R.id.txtProgress, "field 'txtProgress'");
    view = finder.findRequiredView(source, R.id.txt1, "field 'txt1'");
    target.txt1 = finder.castView(view, R.id.txt1, "field 'txt1'");
    view = finder.findRequiredView(source, R.id.txt2, "field 'txt2'");
    target.txt2 = finder.castView(view, R.id.txt2, "field 'txt2'");
    view = finder.findRequiredView(source, R.id.txt3, "field 'txt3'");
    target.txt3 = finder.castView(view, R.id.txt3, "field 'txt3'");
  }

  /**
   * Clears the references so the target no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.txtProgress = null;
    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
  }
}
