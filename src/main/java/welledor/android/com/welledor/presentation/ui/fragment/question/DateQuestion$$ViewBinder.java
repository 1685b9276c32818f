/*
 * Connects the date question layout's answer field, required marker and question text to
 * DateQuestion's fields, and clears them again on unbind.
 */
package welledor.android.com.welledor.presentation.ui.fragment.question;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.presentation.ui.custom.StyledEditText;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;

public class DateQuestion$$ViewBinder<T extends DateQuestion> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these IDs makes bind throw an exception
    // naming the field.
    view = finder.findRequiredView(source, R.id.etAnswer, "field 'etAnswer'");
    target.etAnswer = finder.castView(view, R.id.etAnswer, "field 'etAnswer'");
    view = finder.findRequiredView(source, R.id.tvRequired, "field 'tvRequired'");
    target.tvRequired = finder.castView(view, R.id.tvRequired, "field 'tvRequired'");
    view = finder.findRequiredView(source, R.id.tvQuestion, "field 'tvQuestion'");
    target.tvQuestion = finder.castView(view, R.id.tvQuestion, "field 'tvQuestion'");
  }

  @Override public void unbind(T target) {
    target.etAnswer = null;
    target.tvRequired = null;
    target.tvQuestion = null;
  }
}
