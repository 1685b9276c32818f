/*
 * Connects the three views of a text question layout to the fragment's fields by id, and sets them
 * back to null on unbind.
 */
package welledor.android.com.welledor.presentation.ui.fragment.question;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.presentation.ui.custom.StyledEditText;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;

// Generated code from Butter Knife. Do not modify!
public class TextQuestion$$ViewBinder<T extends TextQuestion> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must be found in source; castView then converts the found view to the field's
    // declared type, and the quoted field name is used in the error reported when a lookup fails.
    view = finder.findRequiredView(source, R.id.tvRequired, "field 'tvRequired'");
    target.tvRequired = finder.castView(view, R.id.tvRequired, "field 'tvRequired'");
    view = finder.findRequiredView(source, R.id.tvQuestion, "field 'tvQuestion'");
    target.tvQuestion = finder.castView(view, R.id.tvQuestion, "field 'tvQuestion'");
    view = finder.findRequiredView(source, R.id.etAnswer, "field 'etAnswer'");
    target.etAnswer = finder.castView(view, R.id.etAnswer, "field 'etAnswer'");
  }

  /**
   * Clearing the fields lets the fragment drop its references to the view hierarchy once the view
   * is gone; the fields must not be used again until bind runs.
   */
  @Override public void unbind(T target) {
    target.tvRequired = null;
    target.tvQuestion = null;
    target.etAnswer = null;
  }
}
