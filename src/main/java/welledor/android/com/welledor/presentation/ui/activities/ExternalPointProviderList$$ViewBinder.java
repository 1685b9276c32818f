/*
 * Binds the activity's RecyclerView field to the view with id rvExternalPointList when bind runs,
 * and sets that field back to null in unbind so the activity stops holding the view.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.view.View;

import welledor.android.com.welledor.R;

public class ExternalPointProviderList$$ViewBinder<T extends welledor.android.com.welledor.presentation.ui.activities.ExternalPointProviderList>
        implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source
    ) {
        View view;
        // The description string names the field in the error raised when no view with this id
        // exists in source.
        view = finder.findRequiredView(source, R.id.rvExternalPointList, "field 'externalPointList'");
        target.externalPointList = finder.castView(view, R.id.rvExternalPointList, "field 'externalPointList'");
    }

    @Override public void unbind(T target) {
        target.externalPointList = null;
    }
}
