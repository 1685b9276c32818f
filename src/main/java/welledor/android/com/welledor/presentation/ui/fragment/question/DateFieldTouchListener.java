/*
 * Opens the date question's picker dialog when a finger lifts inside the right-hand padding strip
 * of its answer field, and leaves every other touch to the field's own handling.
 */
package welledor.android.com.welledor.presentation.ui.fragment.question;

import android.view.MotionEvent;
import android.view.View;

class DateFieldTouchListener implements View.OnTouchListener
{
    final DateQuestion dateQuestion;

    DateFieldTouchListener(DateQuestion dateQuestion)
    {
        this.dateQuestion = dateQuestion;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        boolean consumed = false;
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            // Total right padding includes any compound drawable, so with width 600 and total
            // right padding 80, a lift at x 520 or more opens the picker.
            if (event.getX() >= (dateQuestion.etAnswer.getWidth() - dateQuestion.etAnswer.getTotalPaddingRight()))
            {
                dateQuestion.datePicker.show();
                consumed = true;
            }
        }
        return consumed;
    }
}
