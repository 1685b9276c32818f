/*
 * Loads the capsules through NewsPresenter, which answers on the NewsView callbacks; showNews
 * stores the language groups and showGroup copies one group into the list the adapter draws. The
 * toolbar switch and its menu item choose which group is copied. A tap on a row comes back through
 * onResult with the capsule, whose link opens in PolicyAndTerms under this screen's title.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.executor.impl.ThreadPoolTaskExecutor;
import welledor.android.com.welledor.model.NewsCap;
import welledor.android.com.welledor.presentation.contract.NewsContract;
import welledor.android.com.welledor.presentation.presenter.NewsPresenter;
import welledor.android.com.welledor.presentation.ui.adapter.NewsCapAdapter;
import welledor.android.com.welledor.presentation.ui.b.ResultCallback;
import welledor.android.com.welledor.storage.NewsStorage;
import welledor.android.com.welledor.threading.SchedulerProvider;

/**
 * Lists the news capsules from the server; the toolbar switch picks the second language group, and
 * a tap opens the capsule's link in the in-app web view.
 */
public class NewsCapList extends AppCompatActivity implements NewsContract.NewsView, ResultCallback {

    /**
     * The adapter keeps this same list, so it is cleared and refilled in place rather than
     * replaced; a new list would never reach the adapter.
     */
    final List<NewsCap> caps = new ArrayList<>();
    /**
     * Null until the presenter delivers; index 0 is the default group and index 1 the one the
     * switch selects.
     */
    List<List<NewsCap>> groups;
    NewsCapAdapter adapter;
    NewsContract presenter;
    /**
     * Null until the options menu is built, which can happen after the news arrives; showGroup
     * then falls back to group 0.
     */
    CompoundButton languageSwitch;

    public static Intent createIntent(Context context) {
        return new Intent(context, NewsCapList.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_cap_list);
        RecyclerView newsList = (RecyclerView) findViewById(R.id.rvNewsCapList);
        newsList.setLayoutManager(new LinearLayoutManager(this));
        // Passing this as the ResultCallback routes row taps to onResult.
        adapter = new NewsCapAdapter(this, caps, this);
        newsList.setAdapter(adapter);
        presenter = new NewsPresenter(ThreadPoolTaskExecutor.getInstance(), SchedulerProvider.getInstance(), this, new NewsStorage());
        // The answer arrives later in showNews, or in showMessage or showError.
        presenter.loadNews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.news_cap, menu);
        MenuItem item = menu.findItem(R.id.action_language);
        item.setActionView(R.layout.action_item_language);
        languageSwitch = (CompoundButton) item.getActionView().findViewById(R.id.languageSwitch);
        // The switch lives inside the item's action view, so it is found there after setActionView
        // rather than through the menu.
        languageSwitch.setOnCheckedChangeListener(new NewsCapCheckListener(this, item));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Selecting the item itself re-applies the current switch state to the list.
        if (item.getItemId() == R.id.action_language) {
            showGroup();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Precondition: groups holds at least one list, since index 0 is read whenever the switch is
     * off or missing.
     */
    void showGroup() {
        if (groups == null) {
            return;
        }
        // Examples: switch checked and 2 groups gives 1; switch checked but only 1 group gives 0;
        // switch not yet created gives 0.
        int index = languageSwitch != null && languageSwitch.isChecked() && groups.size() > 1 ? 1 : 0;
        caps.clear();
        caps.addAll(groups.get(index));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNews(List<List<NewsCap>> items) {
        groups = items;
        showGroup();
    }

    @Override
    public void onResult(Object result) {
        // Precondition: the adapter reports the tapped NewsCap itself, so the cast holds.
        NewsCap cap = (NewsCap) result;
        // The screen's title is passed along as the web page's title.
        startActivity(PolicyAndTerms.createIntent(this, PolicyAndTerms.CUSTOM_TYPE, cap.getNews_link(), getTitle().toString()));
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        startActivity(Login.createIntent(this));
        finish();
    }

    /**
     * No progress indicator is shown on this screen, so both progress callbacks do nothing.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }
}
