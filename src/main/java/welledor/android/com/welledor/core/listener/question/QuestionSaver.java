/*
 * Declares only a nested listener, which receives question lists with an append flag, a stop
 * message or a failure message.
 */
package welledor.android.com.welledor.core.listener.question;

import java.util.List;

import welledor.android.com.welledor.model.QuestionItem;

public interface QuestionSaver
{
    // Listener for question list results
    interface SaveListener
    {
        void onQuestionsLoaded(List<QuestionItem> questions, boolean append);
        void onStop(String message);
        void onLoadFailed(String message);
    }
}
