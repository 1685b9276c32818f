/*
 * Chooses and builds the fragment that shows one survey question. The question's type name is
 * matched case-insensitively against a fixed set of names, each mapped to a QuestionFragment
 * subclass, and a SCALE question is split further by its upper bound. The question and the user's
 * earlier answer reach the chosen fragment as arguments under the keys QuestionDetail and
 * UserAnswer. A null result means no fragment exists for the input.
 */
package welledor.android.com.welledor.presentation.ui.factory;

import android.os.Bundle;

import welledor.android.com.welledor.model.QuestionItem;
import welledor.android.com.welledor.presentation.ui.fragment.question.CheckBoxQuestion;
import welledor.android.com.welledor.presentation.ui.fragment.question.DateQuestion;
import welledor.android.com.welledor.presentation.ui.fragment.question.GridQuestion;
import welledor.android.com.welledor.presentation.ui.fragment.question.ListQuestion;
import welledor.android.com.welledor.presentation.ui.fragment.question.MultiChoiceQuestion;
import welledor.android.com.welledor.presentation.ui.fragment.question.ScaleQuestion;
import welledor.android.com.welledor.presentation.ui.fragment.question.ScaleShortQuestion;
import welledor.android.com.welledor.presentation.ui.fragment.question.TextQuestion;
import welledor.android.com.welledor.presentation.ui.fragment.question.TimeQuestion;
import welledor.android.com.welledor.presentation.ui.fragment.question.QuestionFragment;

public class QuestionFactory {

    /**
     * Returns null when question is null, when its type name is null, or when the name matches
     * none of the listed types; otherwise returns a new fragment with its arguments already set.
     */
    public QuestionFragment getQuestionByQuestionAndAnswer(QuestionItem question, String answer) {

        QuestionFragment questionFragment = null;

        if (question != null) {

            Bundle arguments = new Bundle();
            arguments.putParcelable("QuestionDetail", question);
            // A missing answer is stored as an empty string, so the fragment always finds a string
            // under UserAnswer.
            if (answer == null) {
                arguments.putString("UserAnswer", "");
            } else {
                arguments.putString("UserAnswer", answer);
            }

            if (question.getTypeName() != null) {

                if (question.getTypeName().equalsIgnoreCase("TEXT")) {
                    questionFragment = new TextQuestion();
                } else if (question.getTypeName().equalsIgnoreCase("PARAGRAPH_TEXT")) {
                    questionFragment = new TextQuestion();
                } else if (question.getTypeName().equalsIgnoreCase("DATE")) {
                    questionFragment = new DateQuestion();
                } else if (question.getTypeName().equalsIgnoreCase("CHECK_BOX")) {
                    questionFragment = new CheckBoxQuestion();
                } else if (question.getTypeName().equalsIgnoreCase("MULTIPLE_CHOICE")) {
                    questionFragment = new MultiChoiceQuestion();
                } else if (question.getTypeName().equalsIgnoreCase("LIST")) {
                    questionFragment = new ListQuestion();
                } else if (question.getTypeName().equalsIgnoreCase("TIME")) {
                    questionFragment = new TimeQuestion();
                } else if (question.getTypeName().equalsIgnoreCase("GRID")) {
                    questionFragment = new GridQuestion();
                } else if (question.getTypeName().equalsIgnoreCase("SCALE") && question.getUpperBound() > 5) {
                    questionFragment = new ScaleQuestion();
                } else if (question.getTypeName().equalsIgnoreCase("SCALE") && question.getUpperBound() <= 5) {
                    questionFragment = new ScaleShortQuestion();
                }
            }

            // An unmatched type leaves the fragment null, and the prepared bundle is then dropped.
            if (questionFragment != null) {
                questionFragment.setArguments(arguments);
            }
        }

        return questionFragment;
    }
}
