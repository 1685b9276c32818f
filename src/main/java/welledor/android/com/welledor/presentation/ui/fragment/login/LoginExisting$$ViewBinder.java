/*
 * Connects a LoginExisting fragment to its inflated layout through ButterKnife. bind finds seven
 * views by resource id and assigns them to the fragment's package-private fields, and unbind
 * clears those same seven fields. ButterKnife.bind in onCreateView lands here, so the fields are
 * null until a view exists.
 */
package welledor.android.com.welledor.presentation.ui.fragment.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.presentation.ui.custom.StyledButton;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;

public class LoginExisting$$ViewBinder<T extends LoginExisting> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout. Every id here must therefore exist in the inflated view, and the string only feeds
    // that message.
    view = finder.findRequiredView(source, R.id.bottomView, "field 'txtBottom'");
    // castView converts the found view to the field's declared type, for example StyledTextView
    // for txtBottom. A type mismatch is reported against the same id and field name.
    target.txtBottom = finder.castView(view, R.id.bottomView, "field 'txtBottom'");
    view = finder.findRequiredView(source, R.id.txtTerms, "field 'txtTerms'");
    target.txtTerms = finder.castView(view, R.id.txtTerms, "field 'txtTerms'");
    view = finder.findRequiredView(source, R.id.txtLogin, "field 'txtLogin'");
    target.txtLogin = finder.castView(view, R.id.txtLogin, "field 'txtLogin'");
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'loginButton'");
    target.loginButton = finder.castView(view, R.id.btnLogin, "field 'loginButton'");
    view = finder.findRequiredView(source, R.id.btnVerify, "field 'btnVerify'");
    target.btnVerify = finder.castView(view, R.id.btnVerify, "field 'btnVerify'");
    view = finder.findRequiredView(source, R.id.txtPhone, "field 'txtPhone'");
    target.txtPhone = finder.castView(view, R.id.txtPhone, "field 'txtPhone'");
    view = finder.findRequiredView(source, R.id.chkChoice, "field 'chkChoice'");
    target.chkChoice = finder.castView(view, R.id.chkChoice, "field 'chkChoice'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the references to the old view hierarchy. A listener that reads
    // them after unbind would get null.
    target.txtBottom = null;
    target.txtTerms = null;
    target.txtLogin = null;
    target.loginButton = null;
    target.btnVerify = null;
    target.txtPhone = null;
    target.chkChoice = null;
  }
}
