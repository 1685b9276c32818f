/*
 * Asks a time-of-day question whose answer is picked from a dialog rather than typed. onCreateView
 * makes the field non-typeable, builds a 12-hour picker starting at the current time, and attaches
 * a touch listener that opens it; TimeSetHandler then writes the formatted time into the field and
 * into timeAnswer. restoreAnswer parses an earlier answer back into both the field and the picker,
 * while buildAnswerJson and validate read timeAnswer, not the field.
 */
package welledor.android.com.welledor.presentation.ui.fragment.question;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.presentation.ui.custom.StyledEditText;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;

public class TimeQuestion extends QuestionFragment
{
    @Bind(R.id.tvRequired)
    TextView tvRequired;
    @Bind(R.id.tvQuestion)
    StyledTextView tvQuestion;
    @Bind(R.id.etAnswer)
    StyledEditText etAnswer;


    /**
     * Package-visible, like timeAnswer and timeFormat, so TimeFieldTouchListener and
     * TimeSetHandler can reach them directly.
     */
    TimePickerDialog timePicker;
    String timeAnswer;
    /**
     * Captured when the fragment object is created; because the instance is retained, a rebuilt
     * view still starts the picker at that moment.
     */
    private Calendar calendar = Calendar.getInstance();
    SimpleDateFormat timeFormat;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_time_question, container, false);
        ButterKnife.bind(this, view);
        tvQuestion.setFontTypeFace(TypefaceFactory.FontTypeFace.BLACK);
        // A null key listener blocks typing, so the text changes only through the picker or
        // restoreAnswer.
        etAnswer.setKeyListener(null);
        etAnswer.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
        if (question.isRequired())
            tvRequired.setVisibility(View.VISIBLE);
        else
            tvRequired.setVisibility(View.GONE);
        // Locale.US keeps the AM/PM marker in English, giving text such as 02:05 PM, which
        // restoreAnswer splits back apart.
        timeFormat = new SimpleDateFormat("hh:mm aaa", Locale.US);
        timePicker = new TimePickerDialog(getActivity(),
                new TimeSetHandler(this),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                // Pass true for 24 hour format or false for 12 hour with AM/PM
                false
        );

        etAnswer.setOnTouchListener(new TimeFieldTouchListener(this));

        tvQuestion.setText(question.getQuestionString());

        restoreAnswer();
        return view;
    }


    @Override
    public JSONObject buildAnswerJson()
    {
        JSONObject json = new JSONObject();
        try
        {
            json.put(String.valueOf(question.getQuestionNumber()), timeAnswer);
        }
        catch (JSONException ex)
        {
            ex.printStackTrace();
        }
        return json;
    }

    @Override
    public boolean validate()
    {
        // Only a null answer fails; an empty string restored from userAnswer counts as answered.
        if (question.isRequired() && timeAnswer == null)
        {
            Toast.makeText(getActivity(), ErrorMessages.REQUIRED_FIELD_MESSAGE, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void restoreAnswer()
    {
        if (userAnswer != null && !userAnswer.equalsIgnoreCase(""))
        {
            try
            {
                JSONObject jsonAnswer = new JSONObject(userAnswer);
                timeAnswer = jsonAnswer.getString(String.valueOf(question.getQuestionNumber()));
                // Expects the text form written by timeFormat: 02:05 PM splits on the space into
                // 02:05 and PM, then on the colon into hour 2 and minute 5.
                if (!timeAnswer.equalsIgnoreCase(""))
                {
                    String[] time = timeAnswer.split(" ");
                    String[] splitTime = time[0].split(":");
                    int hour = Integer.parseInt(splitTime[0]);
                    int minute = Integer.parseInt(splitTime[1]);
                    Calendar cal = Calendar.getInstance();
                    if (time[1].equalsIgnoreCase("PM"))
                        cal.set(Calendar.AM_PM, Calendar.PM);
                    else
                        cal.set(Calendar.AM_PM, Calendar.AM);

                    // Calendar.HOUR runs 0 to 11, so 12 becomes 0; with PM, 02:05 PM gives
                    // HOUR_OF_DAY 14 and 12:30 PM gives 12, while 12:30 AM gives 0.
                    cal.set(Calendar.HOUR, hour % 12);
                    cal.set(Calendar.MINUTE, minute);
                    timePicker.updateTime(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
                }
                etAnswer.setText(timeAnswer);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void clearAnswer()
    {
    }
}
