/*
 * Looks up the title, user-points, description and points text views and the gift icon of a
 * history row by id, assigns them to a UserHistoryAdapter.UserHistoryViewHolder, and nulls all
 * five on unbind. The holder's constructor reaches bind through ButterKnife.bind before it sets
 * fonts. findRequiredView throws, naming the field from its quoted text, if the row layout lacks
 * one of these ids.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;

public class UserHistoryAdapter$UserHistoryViewHolder$$ViewBinder<T extends UserHistoryAdapter.UserHistoryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvUserPoints, "field 'tvUserPoints'");
    target.tvUserPoints = finder.castView(view, R.id.tvUserPoints, "field 'tvUserPoints'");
    view = finder.findRequiredView(source, R.id.tvDes, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tvDes, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.tvPoints, "field 'tvPoints'");
    target.tvPoints = finder.castView(view, R.id.tvPoints, "field 'tvPoints'");
    view = finder.findRequiredView(source, R.id.giftIcon, "field 'giftIcon'");
    target.giftIcon = finder.castView(view, R.id.giftIcon, "field 'giftIcon'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvUserPoints = null;
    target.tvDes = null;
    target.tvPoints = null;
    target.giftIcon = null;
  }
}
