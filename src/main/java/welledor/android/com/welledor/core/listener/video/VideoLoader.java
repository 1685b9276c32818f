package welledor.android.com.welledor.core.listener.video;

import java.util.List;

import welledor.android.com.welledor.model.Video;

// Contract for loading videos
public interface VideoLoader
{
    // Listener for video load results
    interface VideoListener
    {
        void onVideosLoaded(List<Video> videos);
        /**
         * Error and failure are separate callbacks, and both carry only a message.
         */
        void onVideoError(String message);
        void onVideoFailed(String message);
    }
}
