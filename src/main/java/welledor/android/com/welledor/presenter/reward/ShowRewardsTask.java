/*
 * Runnable posted by RewardPresenter.showRewards; when run, it passes the stored list, held as a
 * raw List, to the view's onRewardsLoaded.
 */
package welledor.android.com.welledor.presenter.reward;

import java.util.List;

class ShowRewardsTask implements Runnable {
    final RewardPresenter presenter;
    final List rewards;

    ShowRewardsTask(RewardPresenter presenter, List rewards) {
        this.presenter = presenter;
        this.rewards = rewards;
    }

    public void run() {
        presenter.view.onRewardsLoaded(rewards);
    }
}
