/*
 * Opens the time question's picker dialog when a finger lifts inside the right-hand padding strip
 * of its answer field, and leaves every other touch to the field's own handling.
 */
package welledor.android.com.welledor.presentation.ui.fragment.question;

import android.view.MotionEvent;
import android.view.View;

class TimeFieldTouchListener implements View.OnTouchListener
{
    final TimeQuestion timeQuestion;

    TimeFieldTouchListener(TimeQuestion timeQuestion)
    {
        this.timeQuestion = timeQuestion;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        boolean consumed = false;
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            // Total right padding includes any compound drawable, so with width 600 and total
            // right padding 80, a lift at x 520 or more opens the picker.
            if (event.getX() >= (timeQuestion.etAnswer.getWidth() - timeQuestion.etAnswer.getTotalPaddingRight()))
            {
                timeQuestion.timePicker.show();
                consumed = true;
            }
        }
        return consumed;
    }
}
