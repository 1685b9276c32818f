/*
 * Connects LoginNew's four views through ButterKnife. bind finds each by resource id and casts it
 * to the field's type, and unbind sets all four back to null.
 */
package welledor.android.com.welledor.presentation.ui.fragment.login;

import android.view.View;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.presentation.ui.custom.StyledButton;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;

public class LoginNew$$ViewBinder<T extends LoginNew> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These are the LoginExisting ids minus btnVerify, txtPhone and chkChoice, so the layout
    // LoginNew inflates needs only these four. A missing one fails at bind and names the quoted
    // field.
    view = finder.findRequiredView(source, R.id.bottomView, "field 'txtBottom'");
    target.txtBottom = finder.castView(view, R.id.bottomView, "field 'txtBottom'");
    view = finder.findRequiredView(source, R.id.txtTerms, "field 'txtTerms'");
    target.txtTerms = finder.castView(view, R.id.txtTerms, "field 'txtTerms'");
    view = finder.findRequiredView(source, R.id.txtLogin, "field 'txtLogin'");
    target.txtLogin = finder.castView(view, R.id.txtLogin, "field 'txtLogin'");
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'loginButton'");
    target.loginButton = finder.castView(view, R.id.btnLogin, "field 'loginButton'");
  }

  @Override public void unbind(T target) {
    // After unbind these fields are null, so code that uses loginButton must only run while a view
    // exists.
    target.txtBottom = null;
    target.txtTerms = null;
    target.txtLogin = null;
    target.loginButton = null;
  }
}
