/*
 * Declares video access for a GoogleAuthSource: videos are listed per category and loaded either
 * per category or all at once through VideoCallback. A single video can be looked up by id for its
 * URL or watched state.
 */
package welledor.android.com.welledor.contracts;

import java.util.List;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.model.Video;

// Contract for loading videos
public interface VideoApi extends GoogleAuthSource
{
    // Callback for video API responses
    interface VideoCallback
    {
        void onVideoResponse(ResponseStatus status);
    }

    List<Video> getVideos(String category);
    void loadVideos(String category, VideoCallback callback);
    void loadAllVideos(VideoCallback callback);
    boolean isWatched(String videoId);
    String getVideoUrl(String videoId);
}
