/*
 * Runnable that passes its stored string to the CategoryVideoPresenter's view through
 * onActionError; showTitle posts it for watched results.
 */
package welledor.android.com.welledor.domain.interactors.presenter.video;

class ShowTitleTask implements Runnable{

    final CategoryVideoPresenter presenter;
    final String message;

    ShowTitleTask(CategoryVideoPresenter presenter, String message){
        this.presenter = presenter;
        this.message = message;
    }

    @Override public void run() {
        presenter.view.onActionError(message);
    }
}
