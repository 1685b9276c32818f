/*
 * Drives a video screen by starting single-use action presenters for listing and playing videos
 * and forwarding their results to a VideoView2. Each action presenter gets the inherited
 * interactor and router, this object as its callback, and the GoogleAuthSource current at the time
 * of the call, which attachView can replace. List results and list errors hide the progress that
 * loadVideos shows, while action errors reach the view without touching progress.
 */
package welledor.android.com.welledor.presentation.presenter;

import java.util.List;

import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.domain.interactors.login.VoidContract;
import welledor.android.com.welledor.presenter.facebook.LoginCompletePresenter;
import welledor.android.com.welledor.domain.interactors.presenter.video.CategoryVideoPresenter;
import welledor.android.com.welledor.core.listener.video.VideoActionHandler;
import welledor.android.com.welledor.core.listener.video.VideoLoader;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.Video;
import welledor.android.com.welledor.presentation.contract.VideoContract;
import welledor.android.com.welledor.presentation.base.BasePresenter;

public class VideoPresenter extends BasePresenter
        implements VoidContract.VoidCallback,
        VideoLoader.VideoListener,
        VideoActionHandler.VideoActionListener,
        VideoContract {

    private VideoView2 view;
    private GoogleAuthSource source;

    public VideoPresenter(TaskExecutor asyncExecutor,
                          MainThreadPoster uiThread,
                          final VideoView2 view,
                          final GoogleAuthSource source) {
        super(asyncExecutor, uiThread);
        this.view = view;
        this.source = source;


    }

    @Override
    public void detachView() {
        // Only builds and starts a LoginCompletePresenter; the view field is neither cleared nor
        // released here.
        LoginCompletePresenter passLoginCompletePresenter =
                new LoginCompletePresenter(interactor, router, this, source);
        passLoginCompletePresenter.start();
    }

    @Override
    public void playVideo(String id) {
        // The id goes to CategoryVideoPresenter exactly as given, and a new presenter is built for
        // each call.
        CategoryVideoPresenter passVidíoPresenter =
                new CategoryVideoPresenter(interactor, router, this, source, id);
        passVidíoPresenter.start();
    }

    @Override
    public void loadVideos() {
        view.showProgress();
        // The fully qualified name is needed because this class is also called VideoPresenter;
        // progress shown just before is hidden by onVideosLoaded, onVideoError or onVideoFailed.
        welledor.android.com.welledor.domain.interactors.presenter.video.VideoPresenter passVideoPresenter =
                new welledor.android.com.welledor.domain.interactors.presenter.video.VideoPresenter(interactor, router, this, source);
        passVideoPresenter.start();
    }

    @Override
    public void attachView(GoogleAuthSource googleAuthSource) {
        this.source = googleAuthSource;
    }

    @Override
    public void onComplete() {
        view.showLoading();
    }


    @Override
    public void onVideosLoaded(List<Video> video) {
        view.hideProgress();
        view.showVideos(video);
    }

    @Override
    public void onActionError(String message) {
        // Action errors go to showTitle and action failures to showUrl, and neither hides
        // progress.
        view.showTitle(message);
    }

    @Override
    public void onActionFailed(String message) {
        view.showUrl(message);
    }

    @Override
    public void onVideoError(String message) {
        view.hideProgress();
        view.showMessage(message);
    }

    @Override
    public void onVideoFailed(String message) {
        view.hideProgress();
        view.showError(message);
    }
}
