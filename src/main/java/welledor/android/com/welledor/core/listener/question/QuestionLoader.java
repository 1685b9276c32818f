package welledor.android.com.welledor.core.listener.question;

import java.util.List;

import welledor.android.com.welledor.model.QuestionItem;

// Contract for loading questions
public interface QuestionLoader
{
    // Callback for question load results
    interface LoadListener
    {
        /**
         * Implementers must define both methods, because this interface gives neither a default
         * body.
         */
        void onQuestionsLoaded(List<QuestionItem> questions, boolean append);
        void onLoadFailed(String message);
    }
}
