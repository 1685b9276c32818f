/*
 * Finds the deals image, the news cap image and the provider list by resource id and stores them
 * in ProviderList's fields. Unbind sets those fields back to null. Each view is required, so
 * binding fails if the layout lacks one.
 */
package welledor.android.com.welledor.presentation.ui.fragment.point_providers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;

public class ProviderList$$ViewBinder<T extends ProviderList> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.dealsImg, "field 'dealsImg'");
        target.dealsImg = finder.castView(view, R.id.dealsImg, "field 'dealsImg'");
        view = finder.findRequiredView(source, R.id.newsCapImg, "field 'newsCapImg'");
        target.newsCapImg = finder.castView(view, R.id.newsCapImg, "field 'newsCapImg'");
        // The id rvPointProviderList feeds the field pointProviderList.
        view = finder.findRequiredView(source, R.id.rvPointProviderList, "field 'pointProviderList'");
        target.pointProviderList = finder.castView(view, R.id.rvPointProviderList, "field 'pointProviderList'");
    }

    @Override
    public void unbind(T target) {
        target.dealsImg = null;
        target.newsCapImg = null;
        target.pointProviderList = null;
    }
}
