/*
 * Shows the list of point provider categories along with a deal-of-the-day image and a news cap
 * image, all driven by one deals presenter. initPresenter builds the presenter lazily, and
 * attachView points it at the provider store or the deals store just before each request.
 * loadProviders puts a null loading row at position 0 and asks for subcategories;
 * showSubCategories or showError then replaces the whole list. Deals are fetched again on every
 * onStart. Tapping a category calls onResult, which picks the next screen from the category's
 * name.
 */
package welledor.android.com.welledor.presentation.ui.fragment.point_providers;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;
import java.util.List;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.executor.impl.ThreadPoolTaskExecutor;
import welledor.android.com.welledor.model.DealsOfDayData;
import welledor.android.com.welledor.model.PointProviderSubCategory;
import welledor.android.com.welledor.presentation.contract.DealsContract;
import welledor.android.com.welledor.presentation.presenter.DealsPresenter;
import welledor.android.com.welledor.presentation.ui.adapter.PointProviderSubAdapter;
import welledor.android.com.welledor.presentation.ui.b.NavigationView2;
import welledor.android.com.welledor.presentation.ui.b.ResultCallback;
import welledor.android.com.welledor.storage.DealsOfDayStorage;
import welledor.android.com.welledor.storage.PointsStorage;
import welledor.android.com.welledor.storage.UserSession;
import welledor.android.com.welledor.threading.SchedulerProvider;

public class ProviderList extends Fragment implements DealsContract.DealsView, ResultCallback {

    @Bind(R.id.dealsImg)
    ImageView dealsImg;

    @Bind(R.id.rvPointProviderList)
    RecyclerView pointProviderList;

    @Bind(R.id.newsCapImg)
    ImageView newsCapImg;

    /**
     * Survives view recreation because the instance is retained; onCreateView creates it only when
     * null and hands the same list to each new adapter.
     */
    List<PointProviderSubCategory> providers;
    LinearLayoutManager layoutManager;
    /**
     * Set in onAttach only when the host activity implements NavigationView2.
     */
    protected NavigationView2 navigator;
    DealsContract presenter;
    PointProviderSubAdapter providerAdapter;
    private PointsStorage providerStore;
    DealsOfDayStorage dealsStore;
    private final String logTag = "FormList";
    /**
     * True only while the view exists and the fragment was last reported visible; onCreateView
     * skips loadProviders in that case.
     */
    private boolean visibleToUser = false;
    UserSession cacheStore;

    public ProviderList() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        View rootView = inflater.inflate(R.layout.fragment_provider_list, container, false);
        ButterKnife.bind(this, rootView);

        WelledorApplication.getTracker().setScreenName("Point provider List");
        WelledorApplication.getTracker().send(new HitBuilders.ScreenViewBuilder().build());

        pointProviderList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        pointProviderList.setLayoutManager(layoutManager);
        // With no item animator, inserting and removing the loading row takes effect without
        // animation.
        pointProviderList.setItemAnimator(null);

        if (providers == null) {
            providers = new ArrayList<PointProviderSubCategory>();
        }
        providerAdapter = new PointProviderSubAdapter(providers, this);
        pointProviderList.setAdapter(providerAdapter);

        // Must run before loadProviders, which uses presenter without building it.
        initPresenter();
        if (!visibleToUser)
            loadProviders();
        newsCapImg.setOnClickListener(new NewsCapClickListener(this));

        return rootView;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof NavigationView2) {
            this.navigator = (NavigationView2) activity;
        }
    }

    @Override
    public void onStart() {
        // Deals are reloaded every time the fragment starts, regardless of the provider list.
        super.onStart();
        loadDeals();
        // Lifecycle traces go to standard output under the FormList label.
        System.out.println("FormList:onStart()");
    }

    @Override
    public void onPause() {
        super.onPause();
        System.out.println("FormList:onPause()");
    }

    @Override
    public void onStop() {
        super.onStop();
        System.out.println("FormList:onStop()");
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("FormList:onResume()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("FormList:onDestroy()");
    }

    /**
     * The loading row is inserted at position 0, where showSubCategories and showError remove it.
     */
    public void loadProviders() {
        if (providers != null) {
            // a null entry is shown as the loading row
            providers.add(0, null);
            providerAdapter.notifyItemInserted(0);
        }
        // attachView switches the presenter to the provider store, since loadDeals leaves it on
        // the deals store.
        presenter.attachView(providerStore);
        presenter.loadSubCategories();
    }

    @Override
    public void showDeals(DealsOfDayData list) {
        // A null or empty image hides the deal; otherwise the image is loaded and made clickable.
        if (list.getImage() != null && !list.getImage().equalsIgnoreCase("")) {
            dealsImg.setVisibility(View.VISIBLE);
            // Loads with the application context, caches only the transformed result on disk and
            // skips the memory cache, so each load reads from disk or the network.
            Glide.with(WelledorApplication.getInstance().getApplicationContext())
                    .load(list.getImage())
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .skipMemoryCache(true)
                    .into(dealsImg);
            dealsImg.setOnClickListener(new DealClickListener(this, list));
        } else {
            dealsImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
        // Any message hides the deal image.
        dealsImg.setVisibility(View.GONE);
    }

    @Override
    public void showSubCategories(List<PointProviderSubCategory> list) {
        navigator.goBack();
        // The loading row is removed and announced at position 0 before the full clear and reset.
        providers.remove(0);
        providerAdapter.notifyItemRemoved(0);
        providers.clear();
        providers.addAll(list);
        providerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String message) {
        navigator.goBack();
        providers.remove(0);
        providerAdapter.notifyItemRemoved(0);
        providers.clear();
        providerAdapter.notifyDataSetChanged();
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }


    @Override
    public void onResult(Object resultObject) {
        // The result must be a PointProviderSubCategory; otherwise the cast throws
        // ClassCastException.
        final PointProviderSubCategory providers = (PointProviderSubCategory) resultObject;
        // A name equal to Surveys, ignoring case, opens FORM_LIST. Every other name opens
        // EXTERNAL_POINT_PROVIDER with the name as its argument.
        if (providers.getName().equalsIgnoreCase("Surveys")) {
            navigator.navigate(NavigationView2.Screen.FORM_LIST, false, null, true, null);
        } else {
            navigator.navigate(NavigationView2.Screen.EXTERNAL_POINT_PROVIDER, false, null, false, providers.getName());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getView() != null && isVisibleToUser) {
            visibleToUser = true;
        } else {
            visibleToUser = false;
        }
    }

    /**
     * Builds the three stores and the presenter on the first call only; the presenter is
     * constructed around providerStore.
     */
    private void initPresenter() {
        if (presenter == null) {
            cacheStore = new UserSession();
            providerStore = new PointsStorage();
            dealsStore = new DealsOfDayStorage();
            presenter = new DealsPresenter(ThreadPoolTaskExecutor.getInstance(), SchedulerProvider.getInstance(), this, providerStore);
        }
    }

    /**
     * Builds the presenter if needed, points it at the deals store and requests today's deal.
     */
    public void loadDeals() {


        initPresenter();
        presenter.attachView(dealsStore);
        presenter.loadTodayDeal();
        System.out.println("getDealsOfDayData");
    }

    /**
     * Reloads only after the list exists.
     */
    public void reloadProviders() {
        if (providers != null) {
            loadProviders();
        }
    }

    /**
     * Refreshes only the deal of the day; the provider list is left as it is.
     */
    public void refresh() {
        loadDeals();
    }
}
