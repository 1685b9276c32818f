/*
 * Declares only a nested listener, which receives either search results as a QuestionItem list or
 * a failure message.
 */
package welledor.android.com.welledor.core.listener.question;

import java.util.List;

import welledor.android.com.welledor.model.QuestionItem;

public interface QuestionSearcher
{
    // Listener for question list results
    interface SearchListener
    {
        void onSearchResults(List<QuestionItem> questions);
        void onSearchFailed(String message);
    }
}
