/*
 * Binds tvNews of NewsViewHolder to the StyledTextView with id tvNews in the row through
 * ButterKnife's Finder, which fails if that view is missing or has another type; unbind clears the
 * field.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;

public class NewsCapAdapter$NewsViewHolder$$ViewBinder<T extends NewsCapAdapter.NewsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tvNews = finder.<StyledTextView>castView(finder.<View>findRequiredView(source, R.id.tvNews, "field 'tvNews'"), R.id.tvNews, "field 'tvNews'");
  }

  @Override public void unbind(T target) {
    target.tvNews = null;
  }
}
