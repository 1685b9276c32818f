/*
 * Checks the city field when it loses focus. The hint below it shows only for empty text. Any
 * entry that is not exactly one of the adapter's items is cleared, and the hint changes to ask for
 * the nearest listed place.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.view.View;
import android.widget.ListAdapter;

class CityFocusListener implements View.OnFocusChangeListener {
    final PersonalInfo info;

    CityFocusListener(PersonalInfo i) {
        info = i;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            final String str = info.txtCity.getText().toString();
            if (str.equalsIgnoreCase(""))
                info.info_City.setVisibility(View.VISIBLE);
            else
                info.info_City.setVisibility(View.GONE);

            // Only cities offered by the adapter are accepted
            ListAdapter adapter = info.txtCity.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                String temp = adapter.getItem(i).toString();
                // compareTo is case-sensitive, so "pune" does not match an item "Pune" and is
                // cleared. Empty text also reaches the reset unless an item is empty.
                if (str.compareTo(temp) == 0) {
                    return;
                }
            }
            info.txtCity.setText("");
            info.info_City.setText("Your city/town not available? Enter nearest city/town");


            info.info_City.setVisibility(View.VISIBLE);

        }
    }
}
