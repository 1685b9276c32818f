/*
 * Loads the full video list through the VideoApi repository and reports it to a VideoListener.
 * execute starts loadAllVideos with this object as the callback. onVideoResponse then maps each
 * response to exactly one posted task: ShowVideosTask for a non-empty list, ShowMessageTask for
 * status 401, and ShowErrorTask for everything else. Posting through the inherited poster keeps
 * view calls on the poster's thread.
 */
package welledor.android.com.welledor.domain.interactors.presenter.video;

import java.util.List;

import welledor.android.com.welledor.contracts.VideoApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.core.listener.video.VideoLoader;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.model.Video;
import welledor.android.com.welledor.util.ErrorMessages;

public class VideoPresenter extends BackgroundTask implements VideoLoader, VideoApi.VideoCallback{

    /**
     * Package-private so that the posted task classes in this package can call the view directly.
     */
    VideoLoader.VideoListener view;
    private VideoApi repository;

    public VideoPresenter(TaskExecutor taskExecutor, MainThreadPoster mainThreadPoster, VideoLoader.VideoListener view, GoogleAuthSource repository){
        super(taskExecutor, mainThreadPoster);
        this.view = view;
        // The GoogleAuthSource argument is cast to VideoApi, so it must implement that interface
        // or the constructor throws ClassCastException.
        this.repository = (VideoApi) repository;
    }

    private void showVideos(List<Video> videos){
        poster.post(new ShowVideosTask(this,videos));
    }

    private void showMessage(String message){
        poster.post(new ShowMessageTask(this,message));
    }

    private void showError(String message){
        poster.post(new ShowErrorTask(this,message));
    }

    @Override
    public void execute() {
        repository.loadAllVideos(this);
    }

    @Override
    public void onVideoResponse(ResponseStatus response) {
        if(response != null) {
            if(response.getStatus() == 200){
                List<Video> videos = repository.getVideos(response.getData());
                // A 200 response whose payload yields null or an empty list is reported as
                // DEFAULT_ERROR, so the view never receives an empty list.
                if(videos != null && videos.size() > 0)
                    showVideos(videos);
                else
                    showError(ErrorMessages.DEFAULT_ERROR);
            }else if(response.getStatus() == 401){
                showMessage(response.getMessage());
            }else{
                showError(response.getMessage());
            }

        }else{
            // A null response skips all status checks and goes straight to view.onVideoFailed with
            // the default message.
            showError(ErrorMessages.DEFAULT_ERROR);
        }
    }

}
