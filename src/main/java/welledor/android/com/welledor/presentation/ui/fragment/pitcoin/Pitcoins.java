/*
 * Shows the user's point history as a paged list with the point total above it, and reacts to
 * callbacks from a history presenter. onStart or refreshHistory clears the list, puts a null
 * loading row in it and asks the presenter for page one; refresh appends a loading row and
 * requests the page held in the static pageNumber. The callbacks showHistory, showEmpty and
 * showError drop the trailing loading row, then append results or a no-content placeholder and
 * call navigator.goBack. The loading flag blocks a second reload until one of those three
 * callbacks clears it, and initPresenter must run before any presenter call.
 */
package welledor.android.com.welledor.presentation.ui.fragment.pitcoin;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;
import java.util.List;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.executor.impl.ThreadPoolTaskExecutor;
import welledor.android.com.welledor.contracts.HistoryApi;
import welledor.android.com.welledor.model.NoContent;
import welledor.android.com.welledor.model.UserHistoryItem;
import welledor.android.com.welledor.presentation.contract.UserHistoryContract;
import welledor.android.com.welledor.presentation.presenter.HistoryPresenter;
import welledor.android.com.welledor.presentation.ui.adapter.UserHistoryAdapter;
import welledor.android.com.welledor.presentation.ui.b.NavigationView2;
import welledor.android.com.welledor.presentation.ui.b.Refreshable;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;
import welledor.android.com.welledor.storage.UserHistoryStore;
import welledor.android.com.welledor.storage.UserPointStore;
import welledor.android.com.welledor.storage.UserSession;
import welledor.android.com.welledor.threading.SchedulerProvider;

public class Pitcoins extends Fragment implements UserHistoryContract.UserHistoryView, Refreshable {
    @Bind(R.id.tvUserPoints)
    StyledTextView tvUserPoints;

    @Bind(R.id.tvPoints)
    StyledTextView tvPoints;
    @Bind(R.id.tvTitle)
    StyledTextView tvTitle;
    @Bind(R.id.rvRewardList)
    RecyclerView historyList;
    /**
     * Set in onAttach only when the host activity implements NavigationView2; showPoints writes
     * nothing while it is null.
     */
    protected NavigationView2 navigator;

    UserHistoryContract presenter;

    UserHistoryAdapter adapter;
    /**
     * Backing list shared with the adapter. A null entry is the loading row and is kept last, so
     * the callbacks remove it by taking the last index.
     */
    List<UserHistoryItem> items;

    /**
     * Static, so every Pitcoins instance shares one page counter. reloadHistory resets it to 1 and
     * each showHistory adds 1, so after the first page arrives refresh asks for page 2.
     */
    static int pageNumber = 1;
    /**
     * Starts from the refreshPitcoins argument; showHistory calls navigator.goBack only while it
     * is true, then clears it.
     */
    private boolean refreshing;
    /**
     * True only while the view exists and the fragment was last reported visible; onStart skips
     * the reload in that case.
     */
    private boolean visibleToUser = false;

    HistoryApi request;
    UserPointStore historyStore;
    UserSession sessionStore;
    /**
     * Guards reloadHistory against overlapping reloads; showHistory, showError and showEmpty clear
     * it.
     */
    private boolean loading = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance is kept across configuration changes, but the item list and
        // adapter below are rebuilt on every view creation.
        setRetainInstance(true);
        View rootView = inflater.inflate(R.layout.fragment_reward_list, container, false);
        ButterKnife.bind(this, rootView);

        // Reports a screen view to the analytics tracker each time the view is created.
        WelledorApplication.getTracker().setScreenName("Pitcoins Fragment");
        WelledorApplication.getTracker().send(new HitBuilders.ScreenViewBuilder().build());
        WelledorApplication.getTracker().enableAdvertisingIdCollection(true);

        tvUserPoints.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
        tvPoints.setFontTypeFace(TypefaceFactory.FontTypeFace.LIGHT);
        tvTitle.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.applyStyle();

        // Without arguments, refreshing keeps its current value.
        if (getArguments() != null) {
            refreshing = getArguments().getBoolean("refreshPitcoins", false);
        }

        historyList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        historyList.setLayoutManager(layoutManager);
        // A fresh list for each view, so items from an earlier view are dropped and onStart loads
        // them again.
        items = new ArrayList<UserHistoryItem>();

        adapter = new UserHistoryAdapter(items, this, historyList);
        historyList.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof NavigationView2) {
            navigator = (NavigationView2) activity;
        }
    }


    /**
     * The amount is only written while a NavigationView2 is attached and the view is bound, otherwise it
     * is dropped.
     */
    public void showPoints(String amount) {
        if (navigator != null) {
            if (tvUserPoints != null) {
                tvUserPoints.setText(amount);
            }
        }
    }

    /**
     * Clears any shown items, resets pageNumber to 1 and adds the loading row before asking the
     * presenter. Does nothing while a load is in flight or before onCreateView has created the
     * list.
     */
    private void reloadHistory() {
        if (!loading) {
            loading = true;
            if (items != null) {
                if (items.size() > 0) {
                    items.clear();
                    adapter.hideLoading();
                    adapter.notifyDataSetChanged();
                }
                pageNumber = 1;
                // a null entry is shown as the loading row
                items.add(null);
                adapter.notifyItemInserted(items.size() - 1);
                initPresenter();
                // The presenter is pointed at the UserHistoryStore before each history request,
                // because showMessage switches it to the session store.
                presenter.attachView(request);
                presenter.setLoading(refreshing);
            }
        }
    }

    /**
     * Requests the page in pageNumber with refreshing forced on, so the matching showHistory also
     * calls navigator.goBack.
     */
    private void requestNextPage() {
        refreshing = true;
        initPresenter();
        presenter.attachView(request);
        presenter.onHistoryResult(refreshing, pageNumber);
    }

    @Override
    public void onStart() {
        if (!visibleToUser) {
            reloadHistory();
        }
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Ignores the message: goes back in the navigator, then asks the presenter to load history
     * against the session store.
     */
    @Override
    public void showMessage(String message) {
        initPresenter();
        navigator.goBack();
        presenter.attachView(sessionStore);
        presenter.loadHistory();
    }

    /**
     * Ignores the loading state and opens the LOGIN screen through the navigator.
     */
    @Override
    public void showLoading() {
        navigator.navigate(NavigationView2.Screen.LOGIN, true, null, false, null);
    }

    /**
     * Shows the title as a navigator message. On page 1 it requests the first page again with
     * refreshing off; on a later page it removes the trailing loading row. Either way it then goes
     * back.
     */
    @Override
    public void showTitle(String title) {
        navigator.showMessage(title, 0);
        if (items != null && pageNumber == 1) {
            refreshing = false;
            pageNumber = 1;
            initPresenter();
            presenter.attachView(request);
            presenter.setLoading(refreshing);
        } else if (items != null && pageNumber > 1) {
            items.remove(items.size() - 1);
            adapter.notifyItemRemoved(items.size());
            adapter.notifyDataSetChanged();


        }
        navigator.goBack();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showHistory(List<UserHistoryItem> list) {
        // Incremented before the items are added, so after this call pageNumber names the next
        // page to fetch.
        pageNumber++;
        Log.e("hint", "Load More 2");
        // drop the loading row before appending the page
        if (items.size() > 0) {
            items.remove(items.size() - 1);
            adapter.notifyItemRemoved(items.size());
        }
        if (refreshing) {
            refreshing = false;
            navigator.goBack();
        }
        items.addAll(list);
        adapter.notifyDataSetChanged();
        adapter.stopLoadMore();
        if (loading) {

            loading = false;
        }
    }

    /**
     * Removes the trailing loading row and shows the message. Setting refreshing makes the next
     * showHistory go back again, and clearing loading lets a new reload start.
     */
    @Override
    public void showError(String message) {
        if (items != null) {
            if (items.size() > 0) {
                items.remove(items.size() - 1);
                adapter.notifyItemRemoved(items.size());
            }
        }
        adapter.notifyDataSetChanged();
        navigator.showMessage(message, 0);
        refreshing = true;
        navigator.goBack();
        if (loading) {
            loading = false;
        }
    }

    @Override
    public void showEmpty(String message) {
        adapter.showLoading();
        if (items != null) {
            if (items.size() > 0) {
                items.remove(items.size() - 1);
                adapter.notifyItemRemoved(items.size());
            }
        }
        // On page 1 the list is now empty, so a NO_CONTENT placeholder goes in at position 0. On
        // later pages the items already shown stay as they are.
        if (pageNumber == 1) {
            items.add(new UserHistoryItem(NoContent.Type.NO_CONTENT));
            adapter.notifyItemInserted(0);
        }
        adapter.notifyDataSetChanged();
        refreshing = true;
        navigator.goBack();
        if (loading) {
            loading = false;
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
     * Builds the stores and the presenter on the first call only; later calls reuse them, so
     * presenter is non-null after any call.
     */
    private void initPresenter() {
        if (presenter == null) {
            request = new UserHistoryStore();
            historyStore = new UserPointStore();
            sessionStore = new UserSession();
            presenter = new HistoryPresenter(ThreadPoolTaskExecutor.getInstance(), SchedulerProvider.getInstance(), this, sessionStore);
        }
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }


    /**
     * Forces refreshing on so that the reload's showHistory goes back. Does nothing before the
     * view has created the list.
     */
    public void refreshHistory() {
        setRefreshing(true);
        if (items != null) {
            reloadHistory();

        }
    }
    /**
     * Loads the next page unless the first item is the null loading row of a running reload.
     * Example: with only the NO_CONTENT placeholder shown, the placeholder is removed, a loading
     * row is appended at index 0 and the page in pageNumber is requested.
     */
    @Override
    public void refresh() {
        if (items.get(0) != null) {
            Log.e("hint", "Load More Pitcoins");
            if (items.size() == 1) {
                if (items.get(0).getType() == NoContent.Type.NO_CONTENT) {
                    items.remove(0);
                    adapter.notifyItemRemoved(0);
                }
            }
            items.add(null);
            adapter.notifyItemInserted(items.size() - 1);
            requestNextPage();
        }
    }
}
