/*
 * Runnable that PointsSubCategoryPresenter posts when no subcategories are available; run() sends
 * the stored message to the listener's onError.
 */
package welledor.android.com.welledor.points;

class SubCategoryErrorNotifier implements Runnable {
    final PointsSubCategoryPresenter owner;
    final String message;

    SubCategoryErrorNotifier(PointsSubCategoryPresenter owner, String error) {
        this.owner = owner;
        this.message = error;
    }

    @Override
    public void run() {
        owner.listener.onError(message);
    }
}
