/*
 * Receives the time chosen in the picker, keeps the picker on that time, and writes the 12-hour
 * formatted text into the field and the question's timeAnswer.
 */
package welledor.android.com.welledor.presentation.ui.fragment.question;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

class TimeSetHandler implements TimePickerDialog.OnTimeSetListener
{

    final TimeQuestion timeQuestion;

    TimeSetHandler(TimeQuestion timeQuestion)
    {

        this.timeQuestion = timeQuestion;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute)
    {
        Calendar calendar = Calendar.getInstance();
        // Only hour and minute change; the date and seconds stay at the current moment and do not
        // appear in the hh:mm aaa output, so hour 14 and minute 5 become 02:05 PM.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        timeQuestion.timePicker.updateTime(hourOfDay, minute);
        timeQuestion.etAnswer.setText(timeQuestion.timeFormat.format(calendar.getTime()));
        timeQuestion.timeAnswer = timeQuestion.etAnswer.getText().toString();
    }
}
