package welledor.android.com.welledor.presentation.ui;

/**
 * Progress view
 */
public interface ProgressView {

    /**
     * Show progress.
     */
    void showProgress();

    /**
     * Hide progress.
     */
    void hideProgress();

}
