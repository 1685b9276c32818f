/*
 * Gives the date-of-birth field a tappable icon by handling the field's touch events for
 * PersonalInfo.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.view.MotionEvent;
import android.view.View;

class DobDrawableTouchListener implements View.OnTouchListener {
    final PersonalInfo info;

    DobDrawableTouchListener(PersonalInfo i) {
        info = i;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Opens the date picker when the touch is released over the right-hand drawable
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The icon's hit area starts at the field width minus its total right padding, which
            // includes the drawable. For example, width 600 and right padding 80 accept x of 520
            // or more.
            if (event.getX() >= (info.txtDateOfBirth.getWidth() - info.txtDateOfBirth.getTotalPaddingRight())) {
                info.datePicker.show();
                return true;
            }
        }
        // Returning false leaves all other touches to the field's normal handling.
        return false;
    }
}
