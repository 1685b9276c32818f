package welledor.android.com.welledor.storage;

import java.util.List;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.contracts.VideoApi;
import welledor.android.com.welledor.contracts.VideoApi.VideoCallback;
import welledor.android.com.welledor.auth.google.GoogleAuthParams;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.model.Video;
import welledor.android.com.welledor.api.ApiClient;
import welledor.android.com.welledor.api.ResponseParser;
import welledor.android.com.welledor.api.StatusCallback;

/**
 * Videos come from the API. Every reply goes to the VideoCallback passed with the request that started it.
 */
public class VideoStorage extends GoogleAuthParams implements VideoApi, StatusCallback {

    static VideoCallback callback;

    ApiClient apiClient = ApiClient.getInstance();
    WelledorApplication application = WelledorApplication.getInstance();
    private final ResponseParser localData = ResponseParser.getInstance();

    @Override
    public void loadAllVideos(VideoCallback videoCallback){
        // The reply is delivered to this request's own callback, so a later load does not take it.
        callback = videoCallback;
        apiClient.getVideos(application.getApplicationContext(), replyTo(videoCallback));
    }

    @Override
    public List<Video> getVideos(String response){
        return localData.parseVideos(response);
    }

    @Override
    public void loadVideos(String id, VideoCallback videoCallback){
        callback = videoCallback;
        apiClient.setVideos(application.getApplicationContext(), id, replyTo(videoCallback));
    }

    @Override
    public boolean isWatched(String response){
        return localData.isWatched(response);
    }

    @Override
    public String getVideoUrl(String response){
        return localData.getMessage(response);
    }

    @Override
    public void deliverStatus(ResponseStatus responseStatus, int reqType) {
        // reqType is ignored; a reply delivered here goes to the callback set last.
        callback.onVideoResponse(responseStatus);
    }

    private StatusCallback replyTo(final VideoCallback videoCallback) {
        return new StatusCallback() {
            @Override
            public void deliverStatus(ResponseStatus responseStatus, int reqType) {
                videoCallback.onVideoResponse(responseStatus);
            }
        };
    }
}
