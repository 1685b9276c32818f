/*
 * Shows a short scale question as a row of six buttons, btn0 to btn5, with btn0 hidden when the
 * question's lower bound is 1. onSelected stores the pressed button's text in selectedValue.
 * highlightSelectedButton then restyles the row: it resets every button to the plain look, then
 * enlarges and colours the one matching a value from "0" to "5". onCreateView sets the fonts and
 * row-edge backgrounds before calling restoreAnswer, which reads a saved value and highlights it.
 * buildAnswerJson and validate both read selectedValue.
 */
package welledor.android.com.welledor.presentation.ui.fragment.question;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.json.JSONException;
import org.json.JSONObject;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.presentation.ui.activities.Form;
import welledor.android.com.welledor.presentation.ui.custom.StyledButton;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;

public class ScaleShortQuestion extends QuestionFragment {

    @Bind(R.id.tvRequired)
    TextView tvRequired;

    @Bind(R.id.tvQuestion)
    StyledTextView tvQuestion;

    @Bind(R.id.tvLow)
    StyledTextView tvLow;

    @Bind(R.id.tvHigh)
    StyledTextView tvHigh;

    @Bind(R.id.btn0)
    StyledButton btn0;

    @Bind(R.id.btn1)
    StyledButton btn1;

    @Bind(R.id.btn2)
    StyledButton btn2;

    @Bind(R.id.btn3)
    StyledButton btn3;

    @Bind(R.id.btn4)
    StyledButton btn4;

    @Bind(R.id.btn5)
    StyledButton btn5;

    /**
     * Text of the chosen button; it stays null until a button is pressed or an answer is restored.
     */
    private String selectedValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_short_scale_question, container, false);
        ButterKnife.bind(this, view);

        tvQuestion.setFontTypeFace(TypefaceFactory.FontTypeFace.BLACK);
        tvLow.setFontTypeFace(TypefaceFactory.FontTypeFace.MEDIUM);
        tvHigh.setFontTypeFace(TypefaceFactory.FontTypeFace.MEDIUM);
        btn0.setFontTypeFace(TypefaceFactory.FontTypeFace.MEDIUM);
        btn1.setFontTypeFace(TypefaceFactory.FontTypeFace.MEDIUM);
        btn2.setFontTypeFace(TypefaceFactory.FontTypeFace.MEDIUM);
        btn3.setFontTypeFace(TypefaceFactory.FontTypeFace.MEDIUM);
        btn4.setFontTypeFace(TypefaceFactory.FontTypeFace.MEDIUM);
        btn5.setFontTypeFace(TypefaceFactory.FontTypeFace.MEDIUM);

        if (question.isRequired()) {
            tvRequired.setVisibility(View.VISIBLE);
        } else {
            tvRequired.setVisibility(View.GONE);
        }

        // Backgrounds and btn0's visibility are set before restoreAnswer, so the row layout is in
        // place before any highlight is applied.
        updateButtonBackgrounds();

        tvQuestion.setText(question.getQuestionString());
        tvLow.setText(question.getLeftLabel());
        tvHigh.setText(question.getRightLabel());

        restoreAnswer();

        return view;
    }

    /**
     * Gives the first visible button the scale_button_border_right drawable, btn5 the
     * scale_button_border_left one, and the buttons between them scale_button_border_both. With
     * lower bound 0 the row is btn0 to btn5. With lower bound 1, btn0 is hidden and btn1 starts
     * the row. Any other lower bound changes nothing, leaving the inflated backgrounds and btn0's
     * visibility as they were.
     */
    public void updateButtonBackgrounds() {

        Drawable btnLeft = getResources().getDrawable(R.drawable.scale_button_border_left);
        Drawable btnRight = getResources().getDrawable(R.drawable.scale_button_border_right);
        Drawable btnBoth = getResources().getDrawable(R.drawable.scale_button_border_both);

        if (question.getLowerBound() == 0) {
            btn0.setVisibility(View.VISIBLE);
            // API levels above 16 take the setBackground branch, and older ones use
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT > 16) {
                btn0.setBackground(btnRight);
                btn1.setBackground(btnBoth);
                btn2.setBackground(btnBoth);
                btn3.setBackground(btnBoth);
                btn4.setBackground(btnBoth);
                btn5.setBackground(btnLeft);
            } else {
                btn0.setBackgroundDrawable(btnRight);
                btn1.setBackgroundDrawable(btnBoth);
                btn2.setBackgroundDrawable(btnBoth);
                btn3.setBackgroundDrawable(btnBoth);
                btn4.setBackgroundDrawable(btnBoth);
                btn5.setBackgroundDrawable(btnLeft);
            }
        } else if (question.getLowerBound() == 1) {
            btn0.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT > 16) {
                btn1.setBackground(btnRight);
                btn2.setBackground(btnBoth);
                btn3.setBackground(btnBoth);
                btn4.setBackground(btnBoth);
                btn5.setBackground(btnLeft);
            } else {
                btn1.setBackgroundDrawable(btnRight);
                btn2.setBackgroundDrawable(btnBoth);
                btn3.setBackgroundDrawable(btnBoth);
                btn4.setBackgroundDrawable(btnBoth);
                btn5.setBackgroundDrawable(btnLeft);
            }
        }
    }

    @Override
    public JSONObject buildAnswerJson() {

        // With no selection, the answer is written as an empty string, for example {"2":""}.
        if (selectedValue == null)
            selectedValue = "";

        JSONObject answerJson = new JSONObject();

        try {

            answerJson.put(String.valueOf(question.getQuestionNumber()), selectedValue);

        } catch (JSONException e) {
            // If put fails, the object is returned as it stands, which may be without the answer
            // key.
            e.printStackTrace();
        }

        return answerJson;
    }

    @Override
    public boolean validate() {

        boolean valid = true;

        if (question.isRequired()) {
            if (selectedValue == null || selectedValue.equalsIgnoreCase("")) {
                // show error message
                Toast.makeText(getActivity(), ErrorMessages.answerRequired, Toast.LENGTH_SHORT).show();
                valid = false;
            } else {
                // selectedValue must be integer text here, and a required answer passes only if it
                // is above zero, so "0" shows the answer-required toast.
                if (Integer.valueOf(selectedValue) <= 0) {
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
                // If the key is missing, getString throws, the exception is caught, and
                // selectedValue and the buttons stay unchanged.
                selectedValue = answerJson.getString(String.valueOf(question.getQuestionNumber()));

                // An empty saved value means nothing was chosen, so no button is highlighted.
                if (!selectedValue.equalsIgnoreCase("")) {
                    highlightSelectedButton();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void clearAnswer() {

    }

    /**
     * The match is on the exact text "0" to "5", and any other value leaves every button in the
     * reset style. For example, "3" gives btn3 a 25sp, bold italic, theme-coloured label while the
     * rest stay at 14sp light. getActivity() must be a Form to supply the theme color.
     */
    public void highlightSelectedButton() {

        resetButtonStyles();

        int themeColor = ((Form) getActivity()).getThemeColor();

        if (selectedValue.equalsIgnoreCase("0")) {
            btn0.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            btn0.setFontTypeFace(TypefaceFactory.FontTypeFace.BOLD_ITALIC);
            btn0.setTextColor(themeColor);
        } else if (selectedValue.equalsIgnoreCase("1")) {
            btn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            btn1.setFontTypeFace(TypefaceFactory.FontTypeFace.BOLD_ITALIC);
            btn1.setTextColor(themeColor);
        } else if (selectedValue.equalsIgnoreCase("2")) {
            btn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            btn2.setFontTypeFace(TypefaceFactory.FontTypeFace.BOLD_ITALIC);
            btn2.setTextColor(themeColor);
        } else if (selectedValue.equalsIgnoreCase("3")) {
            btn3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            btn3.setFontTypeFace(TypefaceFactory.FontTypeFace.BOLD_ITALIC);
            btn3.setTextColor(themeColor);
        } else if (selectedValue.equalsIgnoreCase("4")) {
            btn4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            btn4.setFontTypeFace(TypefaceFactory.FontTypeFace.BOLD_ITALIC);
            btn4.setTextColor(themeColor);
        } else if (selectedValue.equalsIgnoreCase("5")) {
            btn5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            btn5.setFontTypeFace(TypefaceFactory.FontTypeFace.BOLD_ITALIC);
            btn5.setTextColor(themeColor);
        }
    }

    public void onSelected(View view) {

        // The view must be a StyledButton, or the cast throws ClassCastException.
        StyledButton button = (StyledButton) view;

        // The stored value is whatever text the button shows. It is highlighted only if it reads
        // "0" to "5", and validate needs it to parse as an integer.
        selectedValue = button.getText().toString();

        highlightSelectedButton();
    }

    /**
     * Puts all six buttons, btn0 included even when hidden, back to the scale_button_text colour,
     * the light typeface and 14sp. highlightSelectedButton starts from this baseline, so only one
     * button is ever emphasised.
     */
    public void resetButtonStyles() {

        int colorText = getResources().getColor(R.color.scale_button_text);

        btn0.setTextColor(colorText);
        btn1.setTextColor(colorText);
        btn2.setTextColor(colorText);
        btn3.setTextColor(colorText);
        btn4.setTextColor(colorText);
        btn5.setTextColor(colorText);


        btn0.setFontTypeFace(TypefaceFactory.FontTypeFace.LIGHT);
        btn1.setFontTypeFace(TypefaceFactory.FontTypeFace.LIGHT);
        btn2.setFontTypeFace(TypefaceFactory.FontTypeFace.LIGHT);
        btn3.setFontTypeFace(TypefaceFactory.FontTypeFace.LIGHT);
        btn4.setFontTypeFace(TypefaceFactory.FontTypeFace.LIGHT);
        btn5.setFontTypeFace(TypefaceFactory.FontTypeFace.LIGHT);

        btn0.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        btn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        btn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        btn3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        btn4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        btn5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }
}
