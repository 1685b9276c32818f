/*
 * Declares question handling for a GoogleAuthSource: questions are loaded through
 * QuestionCallback, fetched by key and built from QuestionParams. sortQuestions and
 * filterQuestions take the list to work on as an argument and return a list.
 */
package welledor.android.com.welledor.contracts;

import java.util.List;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.QuestionItem;
import welledor.android.com.welledor.model.QuestionParams;
import welledor.android.com.welledor.model.ResponseStatus;

// Contract for managing questions
public interface QuestionApi extends GoogleAuthSource
{
    String getQuestionTitle();
    List<QuestionItem> sortQuestions(List<QuestionItem> questions, boolean ascending);
    /**
     * Filters on both an int type and a String category.
     */
    List<QuestionItem> filterQuestions(List<QuestionItem> questions, int type, String category);
    QuestionItem createQuestion(QuestionParams params);
    boolean isAnswered(String key);
    void loadQuestions(QuestionCallback callback);
    List<QuestionItem> getQuestions(String key);

    // Callback for question API responses
    interface QuestionCallback
    {
        void onQuestionResponse(ResponseStatus status);
    }
}
