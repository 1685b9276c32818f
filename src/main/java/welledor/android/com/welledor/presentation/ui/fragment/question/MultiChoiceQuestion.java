/*
 * Shows a question that takes one answer from a list of choices, with an optional "Other" entry
 * whose free text is typed into an edit field in the list footer. onCreateView builds the list and
 * then calls restoreAnswer to reselect a saved answer from the userAnswer JSON. onItemClick
 * records the tapped entry in selectedChoice and shows or hides the Other field. validate and
 * buildAnswerJson both read selectedChoice, and when it equals the Other label they use the
 * footer's typed text instead. The Other label is appended to the list returned by
 * question.getChoices(), and each click sets the question's other-selected flag.
 */
package welledor.android.com.welledor.presentation.ui.fragment.question;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.presentation.ui.activities.Form;
import welledor.android.com.welledor.presentation.ui.adapter.MultipleChoiceAdapter;
import welledor.android.com.welledor.presentation.ui.custom.StyledEditText;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;

public class MultiChoiceQuestion extends QuestionFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.tvRequired)
    TextView tvRequired;

    @Bind(R.id.tvQuestion)
    StyledTextView tvQuestion;

    @Bind(R.id.choiceList)
    ListView choiceList;

    /**
     * Tracks which row is highlighted; it is set together with selectedChoice both on click and on
     * restore.
     */
    private MultipleChoiceAdapter adapter;
    /**
     * Edit field in the list footer, whose text becomes the answer whenever the Other entry is
     * selected.
     */
    StyledEditText otherInput;

    /**
     * Text of the chosen entry, or the Other label when Other is chosen; it stays null until a row
     * is clicked or an answer is restored.
     */
    private String selectedChoice;

    List<String> choices;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_multichoice_question, container, false);
        ButterKnife.bind(this, view);

        tvQuestion.setFontTypeFace(TypefaceFactory.FontTypeFace.BLACK);

        if (question.isRequired()) {
            tvRequired.setVisibility(View.VISIBLE);
        } else {
            tvRequired.setVisibility(View.GONE);
        }

        choices = question.getChoices();

        // make sure the "Other" option is not added twice
        if (question.isHasOtherOption() && !choices.contains(getText(R.string.lbl_Other).toString()))
            choices.add(getText(R.string.lbl_Other).toString());

        // The adapter's rows line up index for index with choices, so a row position can be used
        // directly as a choices index.
        adapter = new MultipleChoiceAdapter(getActivity(), choices);
        choiceList.setAdapter(adapter);

        // footer holding the input for the "Other" answer
        View footer = inflater.inflate(R.layout.row_multiple_choice_question_edit_text, null);
        otherInput = (StyledEditText) footer.findViewById(R.id.etOtherFooter);
        otherInput.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
        // The footer is added after the choice rows and there is no header, so rows 0 to n-1 still
        // match choices 0 to n-1.
        choiceList.addFooterView(footer);

        tvQuestion.setText(question.getQuestionString());

        // This must run after adapter and otherInput exist, because it highlights a row and may
        // fill in the Other field.
        restoreAnswer();

        choiceList.setOnItemClickListener(this);


        return view;
    }

    @Override
    public JSONObject buildAnswerJson() {

        // With no choice made, the answer is written as an empty string instead of leaving the key
        // out.
        if (selectedChoice == null)
            selectedChoice = "";

        JSONObject answerJson = new JSONObject();

        try {


            // Handle other first
            if (selectedChoice.equalsIgnoreCase(getText(R.string.lbl_Other).toString())) {
                // For example, question 3 with Other chosen and "Teal" typed gives {"3":"Teal"};
                // the Other label itself is never stored.
                answerJson.put(String.valueOf(question.getQuestionNumber()), otherInput.getText().toString());
            } else {
                answerJson.put(String.valueOf(question.getQuestionNumber()), selectedChoice);
            }

        } catch (JSONException e) {
            // If put fails, the object is returned as it stands, which may be without the answer
            // key.
            e.printStackTrace();
        }

        return answerJson;
    }

    @Override
    public boolean validate() {

        // Only required questions can fail, and each failing case shows a toast before returning
        // false.
        boolean valid = true;

        if (question.isRequired()) {
            if (selectedChoice == null || selectedChoice.equalsIgnoreCase("")) {
                // show error message
                Toast.makeText(getActivity(), ErrorMessages.answerRequired, Toast.LENGTH_SHORT).show();
                valid = false;
            } else if (selectedChoice.equalsIgnoreCase(getText(R.string.lbl_Other).toString())) {
                String otherValue = otherInput.getText().toString();

                if (otherValue == null || otherValue.equalsIgnoreCase("")) {
                    // show error message
                    Toast.makeText(getActivity(), ErrorMessages.otherAnswerRequired, Toast.LENGTH_SHORT).show();
                    valid = false;
                }
            }
        }


        return valid;

    }

    @Override
    public void clearAnswer() {
        // This clears nothing itself. For a parent question it sends the current choice to the
        // Form activity, marks the question as having a chosen child, and asks the activity to
        // relabel its next button and clear its choices; getActivity() must be a Form.
        if (question.isParent()) {
            ((Form) getActivity()).sendAnswer(selectedChoice);
            question.setHasSelectedChild(true);

            ((Form) getActivity()).updateNextButtonLabel(question);
            ((Form) getActivity()).clearChoicesAction();
        }
    }

    @Override
    public void restoreAnswer() {

        if (userAnswer != null && !userAnswer.equalsIgnoreCase("")) {

            try {

                JSONObject answerJson = new JSONObject(userAnswer);
                // If the saved JSON has no key for this question number, getString throws, the
                // exception is caught and nothing is restored.
                String selected = answerJson.getString(String.valueOf(question.getQuestionNumber()));

                // A saved value that is not among the choices is read as Other text, but only when
                // the question allows Other and its other-selected flag is set. For example, with
                // choices [Red, Blue, Other] and a saved "Teal", the Other row is selected and
                // "Teal" goes back into the footer field.
                if (question.isHasOtherOption() && !choices.contains(selected) && question.isOtherSelected()) {

                    selectedChoice = getText(R.string.lbl_Other).toString();

                    int otherIndex = choices.indexOf(getText(R.string.lbl_Other).toString());

                    adapter.setSelectedPosition(otherIndex);
                    adapter.notifyDataSetChanged();

                    otherInput.setText(selected);
                    otherInput.setVisibility(View.VISIBLE);
                } else if (choices.contains(selected)) {

                    // The contains check is case-sensitive, so a saved value that matches no
                    // choice exactly and is not Other text leaves nothing selected.
                    selectedChoice = selected;
                    int position = choices.indexOf(selected);

                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        adapter.setSelectedPosition(i);
        // The row position i is used directly as the choices index.
        selectedChoice = choices.get(i);


        if (selectedChoice.equalsIgnoreCase(getText(R.string.lbl_Other).toString())) {
            otherInput.setVisibility(View.VISIBLE);
            // The flag is kept on the question so that restoreAnswer can later tell typed Other
            // text apart from a normal choice.
            question.setOtherSelected(true);
        } else {
            otherInput.setVisibility(View.GONE);
            question.setOtherSelected(false);
        }

        // This runs on every click, so a parent question reports the new choice to the Form right
        // away.
        clearAnswer();
        adapter.notifyDataSetChanged();
    }
}
