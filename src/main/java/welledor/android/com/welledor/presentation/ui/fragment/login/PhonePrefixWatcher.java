/*
 * Keeps the "+91" country code in LoginExisting's phone field. After each edit it checks the text
 * and, when the prefix is gone, resets the field to the prefix alone with the cursor at the end.
 */
package welledor.android.com.welledor.presentation.ui.fragment.login;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class PhonePrefixWatcher implements TextWatcher {
    final LoginExisting fragment;

    PhonePrefixWatcher(LoginExisting fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This is a contains check, so "98+91" is left as is. Deleting the "+" from "+9123" leaves
        // "9123", which resets to "+91" and drops the digits. The setText below triggers this
        // method again, which then stops because the prefix is present.
        if (!s.toString().contains(LoginExisting.countryCode)) {
            fragment.txtPhone.setText(LoginExisting.countryCode);
            Selection.setSelection(fragment.txtPhone.getText(), fragment.txtPhone.getText().length());
        }
    }
}
