/*
 * Connects a ScaleShortQuestion's ten view fields to the views in source. The fields are the
 * required label, the question text, the two end labels and six styled buttons, btn0 to btn5. bind
 * looks each one up by resource id, casts it to its field's type and stores it on the target, and
 * unbind sets the same ten fields back to null.
 */
package welledor.android.com.welledor.presentation.ui.fragment.question;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.presentation.ui.custom.StyledButton;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;

public class ScaleShortQuestion$$ViewBinder<T extends ScaleShortQuestion> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description naming the field, which ButterKnife puts in its error when
    // the id is absent from source or the view has a different type.
    view = finder.findRequiredView(source, R.id.tvRequired, "field 'tvRequired'");
    target.tvRequired = (TextView) finder.castView(view, R.id.tvRequired, "field 'tvRequired'");
    view = finder.findRequiredView(source, R.id.tvQuestion, "field 'tvQuestion'");
    target.tvQuestion = (StyledTextView) finder.castView(view, R.id.tvQuestion, "field 'tvQuestion'");
    view = finder.findRequiredView(source, R.id.tvLow, "field 'tvLow'");
    target.tvLow = (StyledTextView) finder.castView(view, R.id.tvLow, "field 'tvLow'");
    view = finder.findRequiredView(source, R.id.tvHigh, "field 'tvHigh'");
    target.tvHigh = (StyledTextView) finder.castView(view, R.id.tvHigh, "field 'tvHigh'");
    // All six buttons are looked up as required, so every id must be in the layout even though the
    // fragment may later hide btn0.
    view = finder.findRequiredView(source, R.id.btn0, "field 'btn0'");
    target.btn0 = (StyledButton) finder.castView(view, R.id.btn0, "field 'btn0'");
    view = finder.findRequiredView(source, R.id.btn1, "field 'btn1'");
    target.btn1 = (StyledButton) finder.castView(view, R.id.btn1, "field 'btn1'");
    view = finder.findRequiredView(source, R.id.btn2, "field 'btn2'");
    target.btn2 = (StyledButton) finder.castView(view, R.id.btn2, "field 'btn2'");
    view = finder.findRequiredView(source, R.id.btn3, "field 'btn3'");
    target.btn3 = (StyledButton) finder.castView(view, R.id.btn3, "field 'btn3'");
    view = finder.findRequiredView(source, R.id.btn4, "field 'btn4'");
    target.btn4 = (StyledButton) finder.castView(view, R.id.btn4, "field 'btn4'");
    view = finder.findRequiredView(source, R.id.btn5, "field 'btn5'");
    target.btn5 = (StyledButton) finder.castView(view, R.id.btn5, "field 'btn5'");
  }

  /**
   * unbind mirrors bind field for field, so any field added to bind needs a matching null
   * assignment here.
   */
  @Override public void unbind(T target) {
    target.tvRequired = null;
    target.tvQuestion = null;
    target.tvLow = null;
    target.tvHigh = null;
    target.btn0 = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.btn5 = null;
  }
}
