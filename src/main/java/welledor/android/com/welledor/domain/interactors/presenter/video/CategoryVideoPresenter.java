/*
 * Loads data for one category through the VideoApi repository and reports the outcome to a
 * VideoActionListener. execute asks the repository to load videos for the stored category id and
 * passes this object as the callback. The repository later answers through onVideoResponse, which
 * sorts the response by status. Every branch ends in a Runnable posted through the inherited
 * poster, so the view is called from the poster's thread, not the repository's.
 */
package welledor.android.com.welledor.domain.interactors.presenter.video;

import welledor.android.com.welledor.contracts.VideoApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.core.listener.video.VideoActionHandler;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.util.ErrorMessages;

public class CategoryVideoPresenter extends BackgroundTask implements VideoActionHandler, VideoApi.VideoCallback{

    /**
     * Package-private so that ShowTitleTask and ShowSubtitleTask in this package can call the view
     * directly.
     */
    VideoActionHandler.VideoActionListener view;
    private VideoApi repository;
    private String categoryId;

    public CategoryVideoPresenter(TaskExecutor taskExecutor, MainThreadPoster mainThreadPoster, VideoActionHandler.VideoActionListener view, GoogleAuthSource repository, String categoryId){
        super(taskExecutor, mainThreadPoster);
        this.view = view;
        // The parameter is typed GoogleAuthSource but is cast to VideoApi, so the object passed in
        // must also implement VideoApi or construction throws ClassCastException.
        this.repository = (VideoApi) repository;
        this.categoryId = categoryId;
    }

    private void showTitle(String title){
        poster.post(new ShowTitleTask(this,title));
    }

    private void showError(String message){
        poster.post(new ShowSubtitleTask(this,message));
    }

    @Override
    public void execute() {
        repository.loadVideos(categoryId, this);
    }

    @Override
    public void onVideoResponse(ResponseStatus response) {
        // A null response skips all status checks and reports ErrorMessages.DEFAULT_ERROR through
        // showError.
        if(response != null) {
            if(response.getStatus() == 200){
                // For status 200 the repository turns the payload into a string and then tests the
                // same payload. A watched result goes to ShowTitleTask, which calls
                // view.onActionError; otherwise the string goes to ShowSubtitleTask, which calls
                // view.onActionFailed.
                String name = repository.getVideoUrl(response.getData());
                if(repository.isWatched(response.getData())){
                    showTitle(name);
                }else{
                    showError(name);
                }
            }else if(response.getStatus() == 401){
                showError(response.getMessage());
            }else{
                showError(response.getMessage());
            }

        }else{
            showError(ErrorMessages.DEFAULT_ERROR);
        }
    }
}
