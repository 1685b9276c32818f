/*
 * Base for question screens: it is kept across configuration changes and reads the question and
 * any earlier answer from its arguments, while subclasses build, check, restore and clear the
 * answer.
 */
package welledor.android.com.welledor.presentation.ui.fragment.question;

import android.app.Fragment;
import android.os.Bundle;

import org.json.JSONObject;

import welledor.android.com.welledor.model.QuestionItem;

public abstract class QuestionFragment extends Fragment
{
    public QuestionItem question;
    public String userAnswer;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        // Without arguments both fields stay null; UserAnswer holds a JSON object string keyed by
        // question number, as the subclasses parse it.
        if (getArguments() != null)
        {
            question = (QuestionItem) getArguments().getParcelable("QuestionDetail");
            userAnswer = getArguments().getString("UserAnswer");
        }
    }

    public abstract JSONObject buildAnswerJson();

    public abstract boolean validate();

    public abstract void restoreAnswer();

    public abstract void clearAnswer();
}
