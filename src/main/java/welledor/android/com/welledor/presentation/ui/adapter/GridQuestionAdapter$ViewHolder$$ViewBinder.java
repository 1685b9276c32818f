/*
 * Binds the card layout, the row label, the required marker and the column spinner of a grid
 * question row into GridQuestionAdapter.ViewHolder, and nulls all four on unbind. Each view is
 * required and must match its field's type, or binding fails with an error naming the field.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;

public class GridQuestionAdapter$ViewHolder$$ViewBinder<T extends GridQuestionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_view, "field 'card_view'");
    target.card_view = finder.castView(view, R.id.card_view, "field 'card_view'");
    view = finder.findRequiredView(source, R.id.txtRow, "field 'txtRow'");
    target.txtRow = finder.castView(view, R.id.txtRow, "field 'txtRow'");
    view = finder.findRequiredView(source, R.id.tvRequired, "field 'tvRequired'");
    target.tvRequired = finder.castView(view, R.id.tvRequired, "field 'tvRequired'");
    view = finder.findRequiredView(source, R.id.spinColumn, "field 'spinColumn'");
    target.spinColumn = finder.castView(view, R.id.spinColumn, "field 'spinColumn'");
  }

  /**
   * Clears the same four fields that bind set, so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.card_view = null;
    target.txtRow = null;
    target.tvRequired = null;
    target.spinColumn = null;
  }
}
