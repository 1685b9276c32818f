/*
 * Click handler for the deal-of-the-day image in ProviderList. It keeps the fragment and the deal
 * it was built with, and on a click routes by the deal's redirect URL.
 */
package welledor.android.com.welledor.presentation.ui.fragment.point_providers;

import android.view.View;

import welledor.android.com.welledor.model.DealsOfDayData;
import welledor.android.com.welledor.presentation.ui.activities.PolicyAndTerms;

class DealClickListener implements View.OnClickListener {
    final ProviderList provider;
    final DealsOfDayData deal;

    DealClickListener(ProviderList provider, DealsOfDayData deal) {
        this.provider = provider;
        this.deal = deal;
    }

    @Override
    public void onClick(View view) {
        String redirectUrl = deal.getRedirect_url();
        // web links open in the in-app browser, anything else is handed to the navigator
        if (redirectUrl.startsWith("http:") || redirectUrl.startsWith("https:")) {
            provider.startActivity(PolicyAndTerms.createIntent(provider.getActivity(), PolicyAndTerms.CUSTOM_TYPE, deal.getRedirect_url(), "Deal of the Day"));
        } else {
            // The non-web redirect is passed unchanged to navigator.showTitle.
            provider.navigator.showTitle(redirectUrl);
        }
    }
}
