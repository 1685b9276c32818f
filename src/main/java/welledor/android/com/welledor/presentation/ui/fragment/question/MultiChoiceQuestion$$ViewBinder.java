/*
 * Connects a MultiChoiceQuestion's view fields to its layout. bind finds the required label, the
 * question text and the choice list by resource id, casts each one and stores it on the target,
 * and unbind sets all three fields back to null.
 */
package welledor.android.com.welledor.presentation.ui.fragment.question;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;

public class MultiChoiceQuestion$$ViewBinder<T extends MultiChoiceQuestion> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names the field, and ButterKnife uses it in its error when source has no
    // view with this id.
    view = finder.findRequiredView(source, R.id.tvRequired, "field 'tvRequired'");
    target.tvRequired = (TextView) finder.castView(view, R.id.tvRequired, "field 'tvRequired'");
    view = finder.findRequiredView(source, R.id.tvQuestion, "field 'tvQuestion'");
    target.tvQuestion = (StyledTextView) finder.castView(view, R.id.tvQuestion, "field 'tvQuestion'");
    view = finder.findRequiredView(source, R.id.choiceList, "field 'choiceList'");
    target.choiceList = (ListView) finder.castView(view, R.id.choiceList, "field 'choiceList'");
  }

  @Override public void unbind(T target) {
    target.tvRequired = null;
    target.tvQuestion = null;
    target.choiceList = null;
  }
}
