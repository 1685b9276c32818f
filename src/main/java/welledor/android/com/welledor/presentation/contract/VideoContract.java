/*
 * Contract for a video list screen. The presenter attaches with a Google auth source, loads the
 * videos, plays one video identified by a string, and detaches. The view, VideoView2, shows the
 * video list, a title, a URL, messages, errors and a loading state.
 */
package welledor.android.com.welledor.presentation.contract;

import java.util.List;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.Video;
import welledor.android.com.welledor.presentation.ui.ProgressView;

public interface VideoContract {

    interface VideoView2 extends ProgressView {

        void showMessage(String message);

        void showVideos(List<Video> items);

        void showTitle(String title);

        void showUrl(String url);

        void showError(String error);
        
        void showLoading();
    }

    /**
     * Attach the view and auth source
     */
    void attachView(GoogleAuthSource authSource);

    /**
     * Detach the view
     */
    void detachView();

    /**
     * Load the video objects
     */
    void loadVideos();

    /**
     * Play a video
     */
    void playVideo(String video);

}
