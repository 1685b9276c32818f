/*
 * Looks up the four views of the Pitcoins layout by resource id and stores them in the fragment's
 * package-visible fields. Unbind clears those fields again. Each lookup is required, so binding
 * fails if the layout lacks any of the ids.
 */
package welledor.android.com.welledor.presentation.ui.fragment.pitcoin;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;

public class Pitcoins$$ViewBinder<T extends Pitcoins> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The list id rvRewardList feeds the field historyList; the other three ids match their
        // field names.
        view = finder.findRequiredView(source, R.id.rvRewardList, "field 'historyList'");
        target.historyList = finder.castView(view, R.id.rvRewardList, "field 'historyList'");
        view = finder.findRequiredView(source, R.id.tvUserPoints, "field 'tvUserPoints'");
        target.tvUserPoints = finder.castView(view, R.id.tvUserPoints, "field 'tvUserPoints'");
        view = finder.findRequiredView(source, R.id.tvPoints, "field 'tvPoints'");
        target.tvPoints = finder.castView(view, R.id.tvPoints, "field 'tvPoints'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    }

    @Override
    public void unbind(T target) {
        // Once unbind has run these fields are null, which is the case the null check on
        // tvUserPoints in Pitcoins.showPoints covers.
        target.historyList = null;
        target.tvUserPoints = null;
        target.tvPoints = null;
        target.tvTitle = null;
    }
}
