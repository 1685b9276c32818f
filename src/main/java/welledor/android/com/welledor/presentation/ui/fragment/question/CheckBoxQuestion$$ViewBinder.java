/*
 * Connects the check-box question layout's four views to the matching CheckBoxQuestion fields.
 * bind looks each view up by resource ID in the inflated source and casts it to the field's type,
 * and unbind clears the same fields.
 */
package welledor.android.com.welledor.presentation.ui.fragment.question;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.presentation.ui.custom.StyledEditText;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;

public class CheckBoxQuestion$$ViewBinder<T extends CheckBoxQuestion> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup throws, naming the field, when the layout lacks that ID, so the layout
    // must keep all four IDs.
    view = finder.findRequiredView(source, R.id.choiceList, "field 'choiceList'");
    target.choiceList = finder.castView(view, R.id.choiceList, "field 'choiceList'");
    view = finder.findRequiredView(source, R.id.tvRequired, "field 'tvRequired'");
    target.tvRequired = finder.castView(view, R.id.tvRequired, "field 'tvRequired'");
    view = finder.findRequiredView(source, R.id.tvQuestion, "field 'tvQuestion'");
    target.tvQuestion = finder.castView(view, R.id.tvQuestion, "field 'tvQuestion'");
    view = finder.findRequiredView(source, R.id.etOther, "field 'etOther'");
    target.etOther = finder.castView(view, R.id.etOther, "field 'etOther'");
  }

  /**
   * Drops the view references so the fragment stops holding the old view tree.
   */
  @Override public void unbind(T target) {
    target.choiceList = null;
    target.tvRequired = null;
    target.tvQuestion = null;
    target.etOther = null;
  }
}
