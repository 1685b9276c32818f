package welledor.android.com.welledor.presentation.ui.activities;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Writes the picked date into PersonalInfo's birth date field in the screen's dd-MM-yyyy format.
 */
class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final PersonalInfo info;

    DateSetListener(PersonalInfo i) {
        info = i;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar picked = Calendar.getInstance();
        picked.set(year, month, dayOfMonth);
        info.txtDateOfBirth.setText(info.dateFormat.format(picked.getTime()));
    }
}
