/*
 * Receives the date chosen in the picker, formats it with the question's date format into the
 * answer field, and stores the displayed text as the question's answer.
 */
package welledor.android.com.welledor.presentation.ui.fragment.question;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class DateSetHandler implements DatePickerDialog.OnDateSetListener
{
    final DateQuestion dateQuestion;

    DateSetHandler(DateQuestion dateQuestion)
    {

        this.dateQuestion = dateQuestion;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day)
    {
        Calendar calendar = Calendar.getInstance();
        // Only the date fields are set, so the time of day stays at the current moment; the month
        // is zero-based, as the picker passes it.
        calendar.set(year, month, day);
        dateQuestion.etAnswer.setText(dateQuestion.dateFormat.format(calendar.getTime()));
        dateQuestion.answer = dateQuestion.etAnswer.getText().toString();
    }
}
