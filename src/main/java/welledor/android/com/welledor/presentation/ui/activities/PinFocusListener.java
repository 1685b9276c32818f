package welledor.android.com.welledor.presentation.ui.activities;

import android.view.View;

class PinFocusListener implements View.OnFocusChangeListener {
    final PersonalInfo info;

    PinFocusListener(PersonalInfo i) {
        info = i;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On losing focus, the hint shows only when the PIN field is empty. Whitespace counts as
        // filled.
        if (!hasFocus) {
            if (info.txtPin.getText().toString().equalsIgnoreCase(""))
                info.info_Pin.setVisibility(View.VISIBLE);
            else
                info.info_Pin.setVisibility(View.GONE);
        }
    }
}
