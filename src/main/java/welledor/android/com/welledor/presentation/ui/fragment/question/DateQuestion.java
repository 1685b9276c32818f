/*
 * Asks for one date, shown in a read-only field as MM/dd/yyyy and saved as a JSON object that maps
 * the question number to that string. onCreateView builds a DatePickerDialog that is opened from
 * touches on the field, then restoreAnswer fills both the field and the picker from any saved
 * answer. validate copies the field text into answer, and buildAnswerJson writes that copy, so
 * validate must run first for the latest text to be saved.
 */
package welledor.android.com.welledor.presentation.ui.fragment.question;

import android.app.DatePickerDialog;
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

public class DateQuestion extends QuestionFragment {

    @Bind(R.id.etAnswer)
    StyledEditText etAnswer;

    @Bind(R.id.tvRequired)
    TextView tvRequired;

    @Bind(R.id.tvQuestion)
    StyledTextView tvQuestion;

    DatePickerDialog datePicker;


    SimpleDateFormat dateFormat;
    /**
     * Read only when the picker is built, so the picker opens on the day the view was created
     * unless restoreAnswer moves it.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Last value taken from the field by validate or from the saved JSON by restoreAnswer.
     */
    String answer;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_date_question, container, false);

        ButterKnife.bind(this, v);

        tvQuestion.setFontTypeFace(TypefaceFactory.FontTypeFace.BLACK);
        // With no key listener, typing cannot change the field.
        etAnswer.setKeyListener(null);
        etAnswer.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);

        if (question.isRequired()) {
            tvRequired.setVisibility(View.VISIBLE);
        } else {
            tvRequired.setVisibility(View.GONE);
        }

        dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);


        datePicker = new DatePickerDialog(getActivity(), new DateSetHandler(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        etAnswer.setOnTouchListener(new DateFieldTouchListener(this));

        tvQuestion.setText(question.getQuestionString());

        restoreAnswer();

        return v;
    }

    @Override
    public JSONObject buildAnswerJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            // While answer is still null, JSONObject.put removes the key instead, so the object
            // comes out empty.
            jsonObject.put(String.valueOf(question.getQuestionNumber()), answer);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    @Override
    public boolean validate() {

        boolean valid = true;

        answer = etAnswer.getText().toString();

        if (question.isRequired() && (answer == null || answer.equalsIgnoreCase(""))) {
            Toast.makeText(getActivity(), ErrorMessages.requiredMessage, Toast.LENGTH_SHORT).show();
            valid = false;
        }
        return valid;
    }

    @Override
    public void restoreAnswer() {

        if (userAnswer != null && !(userAnswer.equalsIgnoreCase(""))) {
            try {
                JSONObject jsonObject = new JSONObject(userAnswer);
                answer = jsonObject.getString(String.valueOf(question.getQuestionNumber()));

                // A stored month of 3 is passed as 2, because picker months count from zero. A
                // string without three numeric parts throws; the catch below logs it and the field
                // is left unset.
                if (!answer.equalsIgnoreCase("")) {
                    // Stored as MM/dd/yyyy
                    String[] date = answer.split("/");

                    int year = Integer.parseInt(date[2]);
                    int month = Integer.parseInt(date[0]);
                    int day = Integer.parseInt(date[1]);

                    datePicker.updateDate(year, month - 1, day);
                }
                etAnswer.setText(answer);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void clearAnswer() {

    }
}
