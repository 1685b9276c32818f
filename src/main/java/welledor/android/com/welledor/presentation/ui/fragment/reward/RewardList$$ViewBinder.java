/*
 * Binds RewardList's view fields to views in the inflated layout and clears them again. bind looks
 * up each required id in source, casts it to the field's type and assigns it; findRequiredView
 * throws when an id is missing, so the layout must contain all eight views. unbind nulls the same
 * eight fields so the retained fragment does not hold views from a destroyed layout.
 */
package welledor.android.com.welledor.presentation.ui.fragment.reward;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.presentation.ui.custom.StyledButton;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;

public class RewardList$$ViewBinder<T extends RewardList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvRewardList, "field 'rewardList'");
    target.rewardList = finder.castView(view, R.id.rvRewardList, "field 'rewardList'");
    view = finder.findRequiredView(source, R.id.tvUserPoints, "field 'tvUserPoints'");
    target.tvUserPoints = finder.castView(view, R.id.tvUserPoints, "field 'tvUserPoints'");
    view = finder.findRequiredView(source, R.id.tvPoints, "field 'tvPoints'");
    target.tvPoints = finder.castView(view, R.id.tvPoints, "field 'tvPoints'");
    view = finder.findRequiredView(source, R.id.rateBar, "field 'rateBar'");
    target.rateBar = finder.castView(view, R.id.rateBar, "field 'rateBar'");
    view = finder.findRequiredView(source, R.id.btnOk, "field 'btnOk'");
    target.btnOk = finder.castView(view, R.id.btnOk, "field 'btnOk'");
    view = finder.findRequiredView(source, R.id.btnNo, "field 'btnNo'");
    target.btnNo = finder.castView(view, R.id.btnNo, "field 'btnNo'");
    view = finder.findRequiredView(source, R.id.tvRate, "field 'tvRate'");
    target.tvRate = finder.castView(view, R.id.tvRate, "field 'tvRate'");
    view = finder.findRequiredView(source, R.id.txtNoContent, "field 'txtNoContent'");
    target.txtNoContent = finder.castView(view, R.id.txtNoContent, "field 'txtNoContent'");
  }

  /**
   * Must stay in step with bind: any field bound there needs clearing here, or the fragment keeps
   * a view after its layout is gone.
   */
  @Override public void unbind(T target) {
    target.rewardList = null;
    target.tvUserPoints = null;
    target.tvPoints = null;
    target.rateBar = null;
    target.btnOk = null;
    target.btnNo = null;
    target.tvRate = null;
    target.txtNoContent = null;

  }
}
