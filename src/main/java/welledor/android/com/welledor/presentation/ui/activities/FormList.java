/*
 * Shows a paged list of forms in a RecyclerView and reacts to form selection, reload requests and
 * new-form broadcasts. formItems backs the adapter, and a null entry at its end stands for the
 * loading row while a page is fetched. Every request goes through one QuestionFormPresenter,
 * created lazily by initPresenters; before each call attachView swaps in the storage that call
 * should use: form cache, user session or push-notification settings. The presenter answers
 * through the FormItemView methods, whose names often differ from what they do here, for example
 * showEmailError opens FormStart. The loading flag keeps first-page loads from overlapping.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;
import java.util.List;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.contracts.ToggleApi;
import welledor.android.com.welledor.executor.impl.ThreadPoolTaskExecutor;
import welledor.android.com.welledor.model.FormItem;
import welledor.android.com.welledor.model.NoContent;
import welledor.android.com.welledor.presentation.contract.FormItemContract;
import welledor.android.com.welledor.presentation.presenter.QuestionFormPresenter;
import welledor.android.com.welledor.presentation.ui.adapter.FormListAdapter;
import welledor.android.com.welledor.presentation.ui.b.Refreshable;
import welledor.android.com.welledor.presentation.ui.b.ResultCallback;
import welledor.android.com.welledor.storage.FormStorage;
import welledor.android.com.welledor.storage.PushNotificationStore;
import welledor.android.com.welledor.storage.UserSession;
import welledor.android.com.welledor.threading.SchedulerProvider;

public class FormList extends android.support.v7.app.AppCompatActivity implements FormItemContract.FormItemView, Refreshable, ResultCallback {

    /**
     * Static, so it is shared by every FormList instance in the process; loadFirstPage resets it
     * to 1 and showItems increments it after each delivered page.
     */
    static int pageNumber = 1;
    @Bind(R.id.rvFormList)
    RecyclerView formList;

    FormItemContract presenter;
    ToggleApi settingsStorage;
    FormStorage cacheStorage;
    UserSession dataStorage;
    FormListAdapter adapter;

    LinearLayoutManager layoutManager;

    List<FormItem> formItems;

    private FormItem selectedForm;

    /**
     * Read from the refreshForm extra, default true, and passed to the presenter; error paths set
     * it back to true and a delivered page clears it.
     */
    boolean refreshRequested;

    private final String tag = "FormList";

    /**
     * Guards loadFirstPage against overlapping requests; cleared by showItems, showError and
     * showNameError.
     */
    private boolean loading = false;

    /**
     * Form id to look for once the first page arrives; zero or less means none.
     */
    int pendingFormId = -1;

    public static Intent createIntent(Context context, boolean refreshForm) {
        Intent intent = new Intent(context, FormList.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("refreshForm", refreshForm);
        return intent;
    }

    /**
     * Also called directly from onCreate for the launch intent. getInt returns 0 when the formId
     * key is missing, which checkPendingFormId treats as no pending form.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Bundle extraValues = intent.getExtras();
        if (extraValues != null) {
            pendingFormId = extraValues.getInt("formId");
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_list);
        ButterKnife.bind(this);

        WelledorApplication.getTracker().setScreenName("Form List");
        WelledorApplication.getTracker().send(new HitBuilders.ScreenViewBuilder().build());


        refreshRequested = getIntent().getBooleanExtra("refreshForm", true);

        // improve performance if you know that changes in content
        // do not change the size of the RecyclerView
        formList.setHasFixedSize(true);
        // use a linear layout manager
        layoutManager = new LinearLayoutManager(this);
        formList.setLayoutManager(layoutManager);
        formList.setItemAnimator((RecyclerView.ItemAnimator) null);

        if (formItems == null)
            formItems = new ArrayList<FormItem>();
        // specify an adapter
        adapter = new FormListAdapter(formItems, this, this, formList);
        formList.setAdapter(adapter);

        // Must run before loadFirstPage so a formId from the launch intent is known when the first
        // page is checked.
        onNewIntent(getIntent());
        loadFirstPage();
    }

    /**
     * Example: with three items shown, the list is cleared, pageNumber returns to 1 and a single
     * null loading row is added before setSubmitEnabled is called on the presenter with the form
     * cache attached. The first call also builds the presenter, which onResume relies on through
     * loadSettings.
     */
    final void loadFirstPage() {
        if (!loading) {
            loading = true;
            // loading data at first time
            if (formItems != null) {
                if (formItems.size() > 0) {
                    formItems.clear();
                    adapter.stopLoading();
                    adapter.notifyDataSetChanged();
                }
                pageNumber = 1;
                formItems.add(null);
                adapter.notifyItemInserted(formItems.size() - 1);
                initPresenters();
                presenter.attachView(cacheStorage);
                System.out.println("getFirstPageOfFormList " + refreshRequested);
                presenter.setSubmitEnabled(refreshRequested);
            }
        }
    }

    private void refreshForms() {
        refreshRequested = true;
        initPresenters();
        presenter.attachView(cacheStorage);
        presenter.onFormResult(refreshRequested, pageNumber);
    }

    @Override
    public void onStart() {
        super.onStart();
        System.out.println(tag + ":" + "onStart()");
    }

    @Override
    public void onPause() {
        WelledorApplication.getInstance().resetAnalyticsStarted();
        super.onPause();
        // Registered in onResume and removed here, so NewForm broadcasts are only handled while
        // the screen is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newFormReceiver);
        System.out.println(tag + ":" + "onPause()");
    }

    @Override
    public void onStop() {
        super.onStop();
        System.out.println(tag + ":" + "onStop()");
    }

    @Override
    public void onResume() {
        WelledorApplication.getInstance().setAnalyticsStarted();
        super.onResume();
        loadSettings();
        LocalBroadcastManager.getInstance(this).registerReceiver(newFormReceiver,
                new IntentFilter("NewForm"));
        System.out.println(tag + ":" + "onResume()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println(tag + ":" + "onDestroy()");
    }

    @Override
    public void showItems(List<FormItem> items) {
        Log.e("hint", "Load More 2");
        // Drops the trailing null loading row; notifyItemRemoved gets the new size, which equals
        // the removed index.
        if (formItems.size() > 0) {
            formItems.remove(formItems.size() - 1);
            adapter.notifyItemRemoved(formItems.size());
        }
        if (refreshRequested)
            refreshRequested = false;
        formItems.addAll(items);
        adapter.notifyDataSetChanged();
        adapter.markNotExhausted();
        if (loading)
            loading = false;
        // The pending form id is checked only against the first page, then cleared so later pages
        // never show the toast.
        if (pageNumber == 1) {
            checkPendingFormId();
            pendingFormId = -1;
        }
        // Example: the first page returns one form; a null row is added and showNameError removes
        // it again, leaving one item, starting the adapter's loading mode and setting
        // refreshRequested, before pageNumber moves to 2.
        if (pageNumber == 1 && formItems.size() == 1) {
            formItems.add(null);
            adapter.notifyItemInserted(formItems.size() - 1);
            showNameError("loading external point provider");
        }
        pageNumber++;
    }

    public void checkPendingFormId() {
        if (pendingFormId > 0 && formItems != null && formItems.size() > 0) {
            boolean formFound = false;
            for (int i = 0; i < formItems.size(); i++) {
                // Ids are strings, so the int is formatted and compared ignoring case;
                // pendingFormId 42 matches an id of "42".
                if (formItems.get(i).getId().equalsIgnoreCase(pendingFormId + "")) {
                    formFound = true;
                    break;
                }
            }
            if (!formFound)
                Toast.makeText(this, ErrorMessages.FORM_NOT_FOUND, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showMessage(String message) {
        // clearForm is called on the presenter with the user session attached.
        initPresenters();
        presenter.attachView(dataStorage);
        presenter.clearForm();
    }

    @Override
    public void showError(String message) {
        // Removes the loading row, shows the message and marks the list for refresh, so the next
        // load goes to the presenter with refresh on.
        if (formItems.size() > 0) {
            formItems.remove(formItems.size() - 1);
            adapter.notifyItemRemoved(formItems.size());
        }
        adapter.notifyDataSetChanged();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        refreshRequested = true;
        if (loading)
            loading = false;
    }

    @Override
    public void showNameError(String message) {
        // Handles the empty or end-of-list case: the trailing row is removed and, on the first
        // page with nothing left, a NO_CONTENT placeholder is inserted at position 0.
        adapter.startLoading();
        if (formItems.size() > 0) {
            formItems.remove(formItems.size() - 1);
            adapter.notifyItemRemoved(formItems.size());
        }
        if (pageNumber == 1 && (formItems == null || formItems.size() == 0)) {
            formItems.add(new FormItem(NoContent.Type.NO_CONTENT));
            adapter.notifyItemInserted(0);
        }
        adapter.notifyDataSetChanged();
        refreshRequested = true;
        if (loading)
            loading = false;
    }

    @Override
    public void showEmailError(String message) {
        System.out.println(message);
        // Relies on selectedForm having been set by onResult; that form's styling fields are
        // passed to FormStart.
        startActivity(FormStart.createIntent(this, selectedForm.getStartup_image(), selectedForm.getCategory_name(), selectedForm.getInstruction(), selectedForm.getTheme_color(), selectedForm.getTitle_color()));
    }

    @Override
    public void showPhoneError(String message) {
        System.out.println(message);
    }

    @Override
    public void showAddressError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // On the first page the loading row stays and setSubmitEnabled is called again with
        // refresh off and the form cache attached; on later pages only the trailing loading row is
        // removed.
        if (formItems != null && pageNumber == 1) {
            refreshRequested = false;
            pageNumber = 1;
            initPresenters();
            presenter.attachView(cacheStorage);
            presenter.setSubmitEnabled(refreshRequested);
        } else if (formItems != null && pageNumber > 1) {
            formItems.remove(formItems.size() - 1);
            adapter.notifyItemRemoved(formItems.size());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        startActivity(Login.createIntent(this));
    }

    @Override
    public void hideLoading() {
        initPresenters();
        presenter.attachView(cacheStorage);
        presenter.submitForm(selectedForm);
    }

    @Override
    public void showCityError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onResult(Object result) {
        // Expects a FormItem; it is kept for the later showEmailError and hideLoading calls, then
        // loaded with the user session attached.
        selectedForm = (FormItem) result;
        initPresenters();
        presenter.attachView(dataStorage);
        presenter.loadForm();
    }

    /**
     * Builds the three storages and the presenter once; later calls do nothing, so every presenter
     * call site can call it first.
     */
    private void initPresenters() {
        if (presenter == null) {
            settingsStorage = new PushNotificationStore();
            cacheStorage = new FormStorage();
            dataStorage = new UserSession();
            presenter = new QuestionFormPresenter(ThreadPoolTaskExecutor.getInstance(), SchedulerProvider.getInstance(), this, dataStorage);
        }
    }

    @Override
    public void refresh() {
        // Acts only when the first entry is a real item, not the lone null loading row; a sole
        // NO_CONTENT placeholder is replaced by the loading row before the next page is requested.
        if (formItems.get(0) != null) {
            Log.e("hint", "Load More Form list");
            if(formItems.size() == 1 && formItems.get(0).getType() ==  NoContent.Type.NO_CONTENT)
            {
                formItems.remove(0);
                adapter.notifyItemRemoved(0);
            }
            formItems.add(null);
            adapter.notifyItemInserted(formItems.size() - 1);
            refreshForms();
        }
    }

    public void loadSettings() {
        presenter.attachView(settingsStorage);
        presenter.validateForm();
    }

    public void applySettings(boolean loading) {
        presenter.attachView(settingsStorage);
        presenter.setLoading(loading);
    }

    @Override
    public void setButtonEnabled(boolean buttonState) {
        // Only a true state reacts: setLoading(false) is sent with the push settings attached,
        // then the list reloads from page 1.
        if (buttonState) {
            applySettings(false);
            System.out.println("push notification background message:" + "NEW_FORM");
            refreshRequested = true;
            loadFirstPage();
        }
    }

    BroadcastReceiver newFormReceiver = new FormNewFormReceiver(this);

    @Override
    public void showDateError(String message) {
        System.out.println("new form push save");
    }
}
