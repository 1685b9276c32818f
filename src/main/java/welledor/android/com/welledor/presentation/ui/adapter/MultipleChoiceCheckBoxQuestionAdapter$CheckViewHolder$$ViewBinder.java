/*
 * Binds chkChoice of CheckViewHolder to the CheckBox with id chkChoice and tvText to the
 * StyledTextView with id tvText through ButterKnife's Finder; each lookup fails if its view is
 * missing or has another type, and unbind sets both fields back to null.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;

public class MultipleChoiceCheckBoxQuestionAdapter$CheckViewHolder$$ViewBinder<T extends MultipleChoiceCheckBoxQuestionAdapter.CheckViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.chkChoice = finder.<CheckBox>castView(finder.<View>findRequiredView(source, R.id.chkChoice, "field 'chkChoice'"), R.id.chkChoice, "field 'chkChoice'");
    target.tvText = finder.<StyledTextView>castView(finder.<View>findRequiredView(source, R.id.tvText, "field 'tvText'"), R.id.tvText, "field 'tvText'");
  }

  @Override public void unbind(T target) {
    target.chkChoice = null;
    target.tvText = null;
  }
}
