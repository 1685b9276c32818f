/*
 * Binds the activity's feedback text field and submit button to the views txtFeedBack and
 * btnSubmit when bind runs, and sets both fields to null in unbind.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.view.View;

import welledor.android.com.welledor.R;

public class Feedback$$ViewBinder<T extends welledor.android.com.welledor.presentation.ui.activities.Feedback>
        implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source
    ) {
        View view;
        view = finder.findRequiredView(source, R.id.txtFeedBack, "field 'txtFeedBack'");
        target.txtFeedBack = finder.castView(view, R.id.txtFeedBack, "field 'txtFeedBack'");
        // Each required lookup fails with the named field in its message if the id is missing from
        // source.
        view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
        target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    }

    @Override public void unbind(T target) {
        target.txtFeedBack = null;
        target.btnSubmit = null;
    }
}
