package welledor.android.com.welledor.core.listener.question;

import java.util.List;

import welledor.android.com.welledor.model.QuestionItem;

// Contract for fetching questions
public interface QuestionFetcher
{
    // Callback for fetch operation results
    interface FetchListener
    {
        /**
         * Nested interfaces are implicitly static, so no QuestionFetcher instance is needed.
         */
        void onQuestionsFetched(List<QuestionItem> questions);
        void onFetchFailed(String message);
    }
}
