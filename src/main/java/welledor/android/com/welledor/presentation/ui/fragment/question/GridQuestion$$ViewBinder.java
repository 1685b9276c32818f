/*
 * Connects the grid question layout's required marker, question text and row list to
 * GridQuestion's fields, and clears them again on unbind.
 */
package welledor.android.com.welledor.presentation.ui.fragment.question;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;

public class GridQuestion$$ViewBinder<T extends GridQuestion> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvRequired, "field 'tvRequired'");
    target.tvRequired = finder.castView(view, R.id.tvRequired, "field 'tvRequired'");
    view = finder.findRequiredView(source, R.id.tvQuestion, "field 'tvQuestion'");
    target.tvQuestion = finder.castView(view, R.id.tvQuestion, "field 'tvQuestion'");
    // The rvChoiceList ID is looked up like the others and cast to whatever type the target field
    // declares.
    view = finder.findRequiredView(source, R.id.rvChoiceList, "field 'rvChoiceList'");
    target.rvChoiceList = finder.castView(view, R.id.rvChoiceList, "field 'rvChoiceList'");
  }

  @Override public void unbind(T target) {
    target.tvRequired = null;
    target.tvQuestion = null;
    target.rvChoiceList = null;
  }
}
