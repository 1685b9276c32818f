/*
 * Connects the list question layout's spinner, required marker and question text to ListQuestion's
 * fields, and clears them again on unbind.
 */
package welledor.android.com.welledor.presentation.ui.fragment.question;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;

public class ListQuestion$$ViewBinder<T extends ListQuestion> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout ID listChoicess feeds the listChoice field; the message passed with it names the
    // field, not the ID.
    view = finder.findRequiredView(source, R.id.listChoicess, "field 'listChoice'");
    target.listChoice = finder.castView(view, R.id.listChoicess, "field 'listChoice'");
    view = finder.findRequiredView(source, R.id.tvRequired, "field 'tvRequired'");
    target.tvRequired = finder.castView(view, R.id.tvRequired, "field 'tvRequired'");
    view = finder.findRequiredView(source, R.id.tvQuestion, "field 'tvQuestion'");
    target.tvQuestion = finder.castView(view, R.id.tvQuestion, "field 'tvQuestion'");
  }

  @Override public void unbind(T target) {
    target.listChoice = null;
    target.tvRequired = null;
    target.tvQuestion = null;
  }
}
