/*
 * Asks a single-choice question through a Spinner whose first item is a Select placeholder. Picks
 * arrive through onItemSelected and are kept in answer. validate checks answer, and
 * buildAnswerJson writes it as a JSON object that maps the question number to the chosen label.
 * restoreAnswer moves the spinner to a saved label once the adapter is in place.
 */
package welledor.android.com.welledor.presentation.ui.fragment.question;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.presentation.ui.adapter.HintAdapter;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;

public class ListQuestion extends QuestionFragment implements AdapterView.OnItemSelectedListener {

    @Bind(R.id.listChoicess)
    Spinner listChoice;

    @Bind(R.id.tvRequired)
    TextView tvRequired;

    @Bind(R.id.tvQuestion)
    StyledTextView tvQuestion;

    private String answer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_list_question, container, false);

        ButterKnife.bind(this, v);

        tvQuestion.setFontTypeFace(TypefaceFactory.FontTypeFace.BLACK);

        if (question.isRequired()) {
            tvRequired.setVisibility(View.VISIBLE);
        } else {
            tvRequired.setVisibility(View.GONE);
        }

        List<String> choices = question.getChoices();

        // With Select at index 0, onItemSelected can treat position 0 as no answer; the check
        // keeps it from being inserted twice.
        if (!choices.contains("Select")) {
            choices.add(0, "Select");
        }

        HintAdapter adapter = new HintAdapter(getActivity(), R.layout.row_profile_drop_down, choices,inflater, HintAdapter.ViewStyle.QUESTION);

        listChoice.setAdapter(adapter);

        tvQuestion.setText(question.getQuestionString());
        // Starts as the text of the spinner's current item; the selection listener is only
        // attached on the next line.
        answer = listChoice.getSelectedItem().toString();

        listChoice.setOnItemSelectedListener(this);

        restoreAnswer();


        return v;
    }

    @Override
    public JSONObject buildAnswerJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(String.valueOf(question.getQuestionNumber()), answer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public boolean validate() {
        boolean valid = true;

        if (question.isRequired()) {
            // Only null or empty fails, and choosing position 0 sets answer to an empty string.
            if (answer == null || answer.equalsIgnoreCase("")) {
                Toast.makeText(getActivity(), ErrorMessages.requiredMessage, Toast.LENGTH_SHORT).show();
                valid = false;
            }
        }
        return valid;
    }

    @Override
    public void restoreAnswer() {

        if (userAnswer != null && !(userAnswer.equalsIgnoreCase(""))) {

            try {
                JSONObject jsonObject = new JSONObject(userAnswer);

                answer = jsonObject.getString(String.valueOf(question.getQuestionNumber()));

                List<String> choices = question.getChoices();

                // A label that is not found falls back to position 0, the placeholder. The index
                // matches adapter positions only while this list starts with Select.
                int selectedPosition = choices.indexOf(answer);

                if (selectedPosition < 0) {
                    selectedPosition = 0;
                }

                listChoice.setSelection(selectedPosition);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void clearAnswer() {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the "Select" placeholder
        if (position == 0) {
            answer = "";
        } else {
            // Any other position makes that item's text the answer.
            answer = parent.getItemAtPosition(position).toString();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
