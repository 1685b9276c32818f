/*
 * Shows a multiple-answer question as a three-column grid of check boxes, with a free-text box for
 * an optional Other choice. onCreateView builds the choice list and adapter, then replays any
 * saved answer. Taps arrive through onResult, which toggles the adapter and keeps selectedChoices
 * in step with it. buildAnswerJson and validate read only selectedChoices and etOther, so the list
 * and the adapter's checked states must change together. The saved answer is a JSON object that
 * maps the question number to an array of chosen labels.
 */
package welledor.android.com.welledor.presentation.ui.fragment.question;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.presentation.ui.adapter.MultipleChoiceCheckBoxQuestionAdapter;
import welledor.android.com.welledor.presentation.ui.b.ResultCallback;
import welledor.android.com.welledor.presentation.ui.custom.StyledEditText;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;

public class CheckBoxQuestion extends QuestionFragment implements ResultCallback {

    @Bind(R.id.choiceList)
    RecyclerView choiceList;

    @Bind(R.id.tvRequired)
    TextView tvRequired;

    @Bind(R.id.tvQuestion)
    StyledTextView tvQuestion;

    @Bind(R.id.etOther)
    StyledEditText etOther;


    /**
     * Labels currently ticked, in the order they were added; an Other entry stands for whatever is
     * typed in etOther.
     */
    private List<String> selectedChoices;

    /**
     * Labels shown in the grid, indexed like adapter positions; it may end with the localized
     * Other label.
     */
    private List<String> choices;

    private MultipleChoiceCheckBoxQuestionAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_multichoice_check_box_question, container, false);

        ButterKnife.bind(this, v);

        tvQuestion.setFontTypeFace(TypefaceFactory.FontTypeFace.BLACK);
        etOther.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);

        if (question.isRequired()) {
            tvRequired.setVisibility(View.VISIBLE);
        } else {
            tvRequired.setVisibility(View.GONE);
        }

        choices = question.getChoices();

        // The contains check keeps the Other label from being appended a second time when the list
        // already carries it.
        if (question.isHasOtherOption() && !choices.contains(getText(R.string.lbl_Other).toString())) {
            choices.add(getText(R.string.lbl_Other).toString());
        }

        GridLayoutManager layout = new GridLayoutManager(getActivity(), 3);
        layout.setOrientation(GridLayoutManager.VERTICAL);

        choiceList.setHasFixedSize(true);
        choiceList.setLayoutManager(layout);

        adapter = new MultipleChoiceCheckBoxQuestionAdapter(choices, this);

        choiceList.setAdapter(adapter);

        tvQuestion.setText(question.getQuestionString());

        // Reset before restoreAnswer so a recreated view starts with no ticks and the saved answer
        // rebuilds them.
        selectedChoices = new ArrayList<>();

        restoreAnswer();

        return v;
    }

    @Override
    public JSONObject buildAnswerJson() {
        JSONObject jsonObject;

        JSONArray jsonArray = new JSONArray();

        // With nothing ticked the array holds one empty string, e.g. {"4": [""]} for question 4,
        // and the loop below adds nothing.
        if (selectedChoices == null || selectedChoices.size() == 0) {
            jsonArray.put("");
        }

        for (int i = 0; i < selectedChoices.size(); i++) {

            // The "Other" choice is answered with the free text the user typed
            if (selectedChoices.get(i).equalsIgnoreCase("Other")) {
                String other = etOther.getText().toString();
                jsonArray.put(other);
            } else {
                jsonArray.put(selectedChoices.get(i));
            }

        }
        jsonObject = new JSONObject();
        try {
            // The key is the question number as a string, the same key restoreAnswer reads back.
            jsonObject.put(String.valueOf(question.getQuestionNumber()), jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    @Override
    public boolean validate() {
        boolean valid = true;

        // Optional questions always pass. A required one needs at least one tick, and when Other
        // is ticked its text must not be empty; each failure shows a short toast.
        if (question.isRequired()) {
            if (selectedChoices != null && selectedChoices.size() > 0) {

                if (selectedChoices.contains("Other")) {
                    String other = etOther.getText().toString();
                    if (other == null || other.equalsIgnoreCase("")) {
                        Toast.makeText(getActivity(), ErrorMessages.otherRequiredMessage, Toast.LENGTH_SHORT).show();
                        valid = false;
                    }
                }
            } else {
                Toast.makeText(getActivity(), ErrorMessages.requiredMessage, Toast.LENGTH_SHORT).show();
                valid = false;
            }
        }
        return valid;
    }

    @Override
    public void restoreAnswer() {
        // A stored entry that is one of the question's choices is ticked by label. Any other entry
        // counts as Other text, but only if the question has an Other option and Other was marked
        // selected; otherwise it is dropped. E.g. stored ["Red", "my own"] with choices Red, Blue,
        // Other ticks Red and Other and puts "my own" in etOther. Malformed JSON stops the restore
        // and is only logged.
        if (userAnswer != null && !(userAnswer.equalsIgnoreCase(""))) {

            try {
                JSONObject jsonObject = new JSONObject(userAnswer);

                JSONArray jsonArray = jsonObject.getJSONArray(String.valueOf(question.getQuestionNumber()));

                selectedChoices = new ArrayList<>();

                for (int i = 0; i < jsonArray.length(); i++) {

                    String answer = jsonArray.getString(i);

                    if (question.isHasOtherOption() && !question.getChoices().contains(answer)) {

                        if (question.isOtherSelected()) {
                            etOther.setText(answer);
                            etOther.setVisibility(View.VISIBLE);
                            selectedChoices.add("Other");
                            int position = choices.indexOf(getText(R.string.lbl_Other).toString());
                            adapter.toggle(position);
                            adapter.notifyDataSetChanged();
                        }

                    } else if (question.getChoices().contains(answer)) {
                        selectedChoices.add(answer);
                        int position = choices.indexOf(answer);
                        adapter.toggle(position);
                        adapter.notifyDataSetChanged();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void clearAnswer() {

    }

    @Override
    public void onResult(Object data) {
        // The callback data is the tapped box's adapter position; it is toggled first so that
        // isChecked below reports the new state.
        int position = (int) data;

        adapter.toggle(position);

        String choice = choices.get(position);

        // Ticking Other shows the text box and sets the question's Other flag, which restoreAnswer
        // checks; unticking hides the box but keeps its text.
        if (choice.equalsIgnoreCase("Other") && adapter.isChecked(position)) {
            question.setOtherSelected(true);
            etOther.setVisibility(View.VISIBLE);
        } else if (choice.equalsIgnoreCase("Other") && !adapter.isChecked(position)) {
            etOther.setVisibility(View.GONE);
            question.setOtherSelected(false);
        }

        // Mirrors the new state into selectedChoices; remove drops the first matching label.
        if (adapter.isChecked(position)) {
            selectedChoices.add(choice);
        } else {
            selectedChoices.remove(choice);
        }

        adapter.notifyDataSetChanged();

    }
}
