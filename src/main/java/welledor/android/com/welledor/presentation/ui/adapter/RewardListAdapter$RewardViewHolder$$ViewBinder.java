/*
 * Looks up the five views of a reward row (the gift icon and four text fields) by id, assigns them
 * to a RewardListAdapter.RewardViewHolder, and nulls all five on unbind. ButterKnife.bind in the
 * holder's constructor runs bind, so the fields exist before the constructor sets their fonts.
 * findRequiredView throws, naming the field from its quoted text, when the row layout lacks an id.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;

public class RewardListAdapter$RewardViewHolder$$ViewBinder<T extends RewardListAdapter.RewardViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.giftIcon, "field 'giftIcon'");
    target.giftIcon = finder.castView(view, R.id.giftIcon, "field 'giftIcon'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvUserPoints, "field 'tvUserPoints'");
    target.tvUserPoints = finder.castView(view, R.id.tvUserPoints, "field 'tvUserPoints'");
    view = finder.findRequiredView(source, R.id.tvPoints, "field 'tvPoints'");
    target.tvPoints = finder.castView(view, R.id.tvPoints, "field 'tvPoints'");
    view = finder.findRequiredView(source, R.id.tvEarn, "field 'tvEarn'");
    target.tvEarn = finder.castView(view, R.id.tvEarn, "field 'tvEarn'");
  }

  @Override public void unbind(T target) {
    target.giftIcon = null;
    target.tvTitle = null;
    target.tvUserPoints = null;
    target.tvPoints = null;
    target.tvEarn = null;
  }
}
