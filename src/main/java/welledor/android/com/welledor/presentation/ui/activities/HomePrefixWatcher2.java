/*
 * Keeps Home's phone field holding the country code. After each edit, text without
 * Home.countryCode is reset to just the code, with the cursor at its end.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class HomePrefixWatcher2 implements TextWatcher {
    final Home home;

    HomePrefixWatcher2(Home h) {
        home = h;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // This is a contains test, not a prefix test, so text with the code anywhere in it is kept
        // unchanged.
        if (!s.toString().contains(Home.countryCode)) {
            home.phoneEditText.setText(Home.countryCode);
            Selection.setSelection(home.phoneEditText.getText(), home.phoneEditText.getText().length());
        }
    }
}
