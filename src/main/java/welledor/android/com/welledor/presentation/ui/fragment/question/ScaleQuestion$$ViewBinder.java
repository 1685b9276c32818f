/*
 * Connects a ScaleQuestion's six view fields to the views in source. bind finds each required view
 * by resource id, casts it to its field's type and stores it on the target: a TextView for the
 * required label, a SeekBar for the scale, and styled text views for the question, the two end
 * labels and the result. unbind sets the same six fields back to null, so the fragment no longer
 * holds its views.
 */
package welledor.android.com.welledor.presentation.ui.fragment.question;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;

public class ScaleQuestion$$ViewBinder<T extends ScaleQuestion> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvRequired, "field 'tvRequired'");
    target.tvRequired = (TextView) finder.castView(view, R.id.tvRequired, "field 'tvRequired'");
    view = finder.findRequiredView(source, R.id.tvQuestion, "field 'tvQuestion'");
    target.tvQuestion = (StyledTextView) finder.castView(view, R.id.tvQuestion, "field 'tvQuestion'");
    view = finder.findRequiredView(source, R.id.scaleBar, "field 'scaleBar'");
    // The described field name is what ButterKnife reports if the view with this id is missing or
    // is not a SeekBar.
    target.scaleBar = (SeekBar) finder.castView(view, R.id.scaleBar, "field 'scaleBar'");
    view = finder.findRequiredView(source, R.id.tvLow, "field 'tvLow'");
    target.tvLow = (StyledTextView) finder.castView(view, R.id.tvLow, "field 'tvLow'");
    view = finder.findRequiredView(source, R.id.tvHigh, "field 'tvHigh'");
    target.tvHigh = (StyledTextView) finder.castView(view, R.id.tvHigh, "field 'tvHigh'");
    view = finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'");
    target.tvResult = (StyledTextView) finder.castView(view, R.id.tvResult, "field 'tvResult'");
  }

  @Override public void unbind(T target) {
    target.tvRequired = null;
    target.tvQuestion = null;
    target.scaleBar = null;
    target.tvLow = null;
    target.tvHigh = null;
    target.tvResult = null;
  }
}
