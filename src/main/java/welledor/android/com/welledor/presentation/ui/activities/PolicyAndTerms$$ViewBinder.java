/*
 * Connects the PolicyAndTerms activity's web view and progress bar fields to views in its layout.
 * bind looks each one up by id as a required view and casts it to the field's type. unbind clears
 * both fields so the activity no longer holds the views.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;

public class PolicyAndTerms$$ViewBinder<T extends welledor.android.com.welledor.presentation.ui.activities.PolicyAndTerms> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.progressBar1, "field 'progressBar1'");
    target.progressBar1 = finder.castView(view, R.id.progressBar1, "field 'progressBar1'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.progressBar1 = null;
  }
}
