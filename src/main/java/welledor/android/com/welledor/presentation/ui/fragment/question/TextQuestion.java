/*
 * Shows a free-text question and collects its answer from an editable field. onCreateView binds
 * the views, sets the fonts, shows the required marker, picks single-line or five-line input by
 * question type and then refills any earlier answer. The answer is read back from the field each
 * time it is validated or packed into JSON keyed by the question number, so those calls need the
 * view to exist.
 */
package welledor.android.com.welledor.presentation.ui.fragment.question;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.json.JSONException;
import org.json.JSONObject;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.presentation.ui.custom.StyledEditText;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;

public class TextQuestion extends QuestionFragment
{
    @Bind(R.id.tvRequired)
    TextView tvRequired;
    @Bind(R.id.tvQuestion)
    StyledTextView tvQuestion;
    @Bind(R.id.etAnswer)
    StyledEditText etAnswer;

    /**
     * Last text read from the field or restored from userAnswer; it is refreshed before each use
     * rather than tracked while the user types.
     */
    private String answer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_text_question, container, false);
        ButterKnife.bind(this, view);
        tvQuestion.setFontTypeFace(TypefaceFactory.FontTypeFace.BLACK);
        etAnswer.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
        if (question.isRequired())
            tvRequired.setVisibility(View.VISIBLE);
        else
            tvRequired.setVisibility(View.GONE);
        tvQuestion.setText(question.getQuestionString());
        // Paragraph questions get a five-line box where Enter adds a new line instead of firing an
        // editor action; the type match ignores case, and every other type gets a single line.
        if (question.getTypeName().equalsIgnoreCase("PARAGRAPH_TEXT"))
        {
            etAnswer.setSingleLine(false);
            etAnswer.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
            etAnswer.setLines(5);
        }
        else
            etAnswer.setSingleLine(true);
        // Needs etAnswer bound, so it has to come after ButterKnife.bind.
        restoreAnswer();
        return view;
    }


    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public JSONObject buildAnswerJson()
    {
        // An empty field still writes an empty string under the question number; a JSON error is
        // only printed and leaves an empty object.
        answer = etAnswer.getText().toString();
        JSONObject json = new JSONObject();
        try
        {
            json.put(String.valueOf(question.getQuestionNumber()), answer);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public boolean validate()
    {
        answer = etAnswer.getText().toString();
        // Whitespace-only text counts as answered; only a required question with an empty field
        // shows the toast and returns false.
        if (question.isRequired() && (answer == null || answer.equalsIgnoreCase("")))
        {
            Toast.makeText(getActivity(), ErrorMessages.REQUIRED_FIELD_MESSAGE, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void restoreAnswer()
    {
        // userAnswer looks like {"3":"hello"} for question number 3; malformed JSON or a missing
        // key is only printed and leaves the field as it was.
        if (userAnswer != null && !userAnswer.equalsIgnoreCase(""))
        {
            try
            {
                JSONObject jsonAnswer = new JSONObject(userAnswer);
                answer = jsonAnswer.getString(String.valueOf(question.getQuestionNumber()));
                etAnswer.setText(answer);
            }
            catch (JSONException e)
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
