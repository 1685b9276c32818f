/*
 * Click handler that starts the NewsCapList activity through the ProviderList fragment, taking no
 * data from the clicked view.
 */
package welledor.android.com.welledor.presentation.ui.fragment.point_providers;

import android.view.View;

import welledor.android.com.welledor.presentation.ui.activities.NewsCapList;

class NewsCapClickListener implements View.OnClickListener {
    final ProviderList   provider;

    NewsCapClickListener(ProviderList provider){
        this.provider = provider;
    }

    @Override
    public void onClick(View view){
        provider.startActivity(NewsCapList.createIntent(provider.getActivity()));
    }
}
