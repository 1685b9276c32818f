/*
 * Shows a numeric scale question as a SeekBar covering the range from the question's lower bound
 * to its upper bound. The bar counts from zero, so onCreateView sets its maximum to the size of
 * the range. onProgressChanged adds the lower bound back, stores the number as text in value and
 * shows it in tvResult. restoreAnswer does the reverse for a saved answer, and buildAnswerJson and
 * validate read value.
 */
package welledor.android.com.welledor.presentation.ui.fragment.question;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.json.JSONException;
import org.json.JSONObject;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;

public class ScaleQuestion extends QuestionFragment implements SeekBar.OnSeekBarChangeListener {

    @Bind(R.id.tvRequired)
    TextView tvRequired;

    @Bind(R.id.tvQuestion)
    StyledTextView tvQuestion;

    @Bind(R.id.scaleBar)
    SeekBar scaleBar;

    @Bind(R.id.tvLow)
    StyledTextView tvLow;

    @Bind(R.id.tvHigh)
    StyledTextView tvHigh;

    @Bind(R.id.tvResult)
    StyledTextView tvResult;

    /**
     * The chosen number as text; it stays null until the bar moves or an answer is restored.
     */
    private String value;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_scale_question, container, false);
        ButterKnife.bind(this, view);

        tvQuestion.setFontTypeFace(TypefaceFactory.FontTypeFace.BLACK);
        tvLow.setFontTypeFace(TypefaceFactory.FontTypeFace.MEDIUM);
        tvHigh.setFontTypeFace(TypefaceFactory.FontTypeFace.MEDIUM);
        tvResult.setFontTypeFace(TypefaceFactory.FontTypeFace.MEDIUM);

        if (question.isRequired()) {
            tvRequired.setVisibility(View.VISIBLE);
        } else {
            tvRequired.setVisibility(View.GONE);
        }

        // For example, bounds 1 to 10 give a maximum of 9, so progress 0 to 9 maps to answers 1 to
        // 10.
        scaleBar.setMax(question.getUpperBound() - question.getLowerBound());

        tvQuestion.setText(question.getQuestionString());
        tvLow.setText(question.getLeftLabel());
        tvHigh.setText(question.getRightLabel());

        // The listener is attached before restoreAnswer, so when a restored progress differs from
        // the current one, onProgressChanged fires and rewrites value and tvResult.
        scaleBar.setOnSeekBarChangeListener(this);

        restoreAnswer();

        return view;
    }

    @Override
    public JSONObject buildAnswerJson() {

        if (value == null)
            value = "";

        JSONObject answerJson = new JSONObject();

        try {

            // value is stored as text under the question number, for example {"4":"7"}.
            answerJson.put(String.valueOf(question.getQuestionNumber()), value);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return answerJson;
    }

    @Override
    public boolean validate() {

        boolean valid = true;

        if (question.isRequired()) {
            if (value == null || value.equalsIgnoreCase("")) {
                // show error message
                Toast.makeText(getActivity(), ErrorMessages.answerRequired, Toast.LENGTH_SHORT).show();
                valid = false;
            } else {
                // value must parse as an integer here, and a required answer passes only if it is
                // above zero.
                if (Integer.valueOf(value) <= 0) {
                    Toast.makeText(getActivity(), ErrorMessages.answerRequired, Toast.LENGTH_SHORT).show();
                    valid = false;
                }
            }
        }

        return valid;
    }

    @Override
    public void restoreAnswer() {
        if (userAnswer != null && !userAnswer.equalsIgnoreCase("")) {

            try {

                JSONObject answerJson = new JSONObject(userAnswer);
                // If the key is missing, getString throws, and value and the bar are left as they
                // were.
                value = answerJson.getString(String.valueOf(question.getQuestionNumber()));

                if (!value.equalsIgnoreCase("")) {
                    // The saved number is parsed as a float, shifted by the lower bound and cast
                    // to an int progress. For example, a saved "7" with lower bound 1 sets
                    // progress 6.
                    scaleBar.setProgress((int) (Float.valueOf(value) - question.getLowerBound()));
                    tvResult.setText(value);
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
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // The fromUser flag is ignored, so changes made by code update value and tvResult just as
        // drags do.
        value = String.valueOf(question.getLowerBound() + i);
        tvResult.setText(value);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
