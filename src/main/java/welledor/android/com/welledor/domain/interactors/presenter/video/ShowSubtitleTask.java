/*
 * Runnable that passes its stored message to the CategoryVideoPresenter's view through
 * onActionFailed; it is posted by that presenter's showError.
 */
package welledor.android.com.welledor.domain.interactors.presenter.video;

class ShowSubtitleTask implements Runnable{

    final CategoryVideoPresenter presenter;
    final String message;

    ShowSubtitleTask(CategoryVideoPresenter presenter, String message){
        this.presenter = presenter;
        this.message = message;
    }

    @Override public void run() {
        presenter.view.onActionFailed(message);
    }
}
