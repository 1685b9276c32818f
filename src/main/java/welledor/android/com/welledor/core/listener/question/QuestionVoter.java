package welledor.android.com.welledor.core.listener.question;

import welledor.android.com.welledor.model.QuestionItem;

public interface QuestionVoter
{
    // Listener for a single question result
    interface VoteListener
    {
        /**
         * Results carry a single QuestionItem, unlike the list-based listeners beside it.
         */
        void onVoted(QuestionItem question);
        void onVoteFailed(String message);
    }
}
