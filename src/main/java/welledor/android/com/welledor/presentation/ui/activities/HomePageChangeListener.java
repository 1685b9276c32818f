package welledor.android.com.welledor.presentation.ui.activities;

import android.support.v4.view.ViewPager;

/**
 * Keeps Home's list type in step with the visible page and saves it, so Home reopens on that tab.
 */
class HomePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final Home home;

    HomePageChangeListener(Home h) {
        home = h;
    }

    @Override
    public void onPageSelected(int position) {
        home.listType = Home.ListType.fromIndex(position);
        home.saveListType();
    }
}
