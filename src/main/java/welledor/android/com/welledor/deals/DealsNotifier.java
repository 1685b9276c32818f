/*
 * Carries one deal from DealsPresenter to the UI side: the presenter posts it with the deal it
 * found, and run() hands that deal to the presenter's listener through onSuccess.
 */
package welledor.android.com.welledor.deals;

import welledor.android.com.welledor.model.DealsOfDayData;

class DealsNotifier implements Runnable {

    final DealsPresenter owner;
    final DealsOfDayData deals;

    DealsNotifier(DealsPresenter owner, DealsOfDayData todayDeal) {
        this.owner = owner;
        deals = todayDeal;
    }

    @Override
    public void run() {
        owner.listener.onSuccess(deals);
    }

}
