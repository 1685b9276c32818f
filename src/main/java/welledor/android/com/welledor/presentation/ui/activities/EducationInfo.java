/*
 * Edits the user's education rows through a chain of presenter calls that runs on every onStart.
 * The chain loads static data from the static-data store; showStaticData then keeps the subject
 * list and calls saveStaticData with the user session attached. showUser rebuilds the list
 * whenever a user arrives. Before each presenter call the activity points the presenter at the
 * store it should use through attachView. The list holds a percentage header at index 0 followed
 * by the Education rows, so an index in items is also the adapter position. Saving copies rows 1
 * onward into a new UserItem and sends it.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.auth.UserRecoverableAuthException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.executor.impl.ThreadPoolTaskExecutor;
import welledor.android.com.welledor.model.DataList;
import welledor.android.com.welledor.model.Education;
import welledor.android.com.welledor.model.StaticDataLists;
import welledor.android.com.welledor.model.UserItem;
import welledor.android.com.welledor.presentation.contract.StaticDataContract;
import welledor.android.com.welledor.presentation.presenter.EducationPresenter;
import welledor.android.com.welledor.presentation.ui.adapter.EducationListAdapter;
import welledor.android.com.welledor.presentation.ui.b.FormListener;
import welledor.android.com.welledor.storage.StaticDataStorage;
import welledor.android.com.welledor.storage.UserSession;
import welledor.android.com.welledor.threading.SchedulerProvider;
import welledor.android.com.welledor.util.ErrorMessages;

/**
 * Education part of the profile: the user's qualifications in EducationListAdapter, below a header
 * with the share of filled rows. Years and specializations are picked from lists; Save sends them.
 */
public class EducationInfo extends AppCompatActivity implements StaticDataContract.StaticDataView, FormListener {
    RecyclerView rvList;
    EducationListAdapter adapter;
    /**
     * Index 0 is the Integer percentage header; every later entry is an Education, which
     * saveEducation and onFlagChanged cast directly.
     */
    List<Object> items = new ArrayList<>();
    /**
     * Set by showStaticData and null until then; it is passed to the adapter and read by
     * onValueChangedAt.
     */
    List<DataList> subjects;
    StaticDataContract presenter;
    StaticDataStorage dataStore;
    UserSession localStore;
    private ProgressDialog progressDialog = null;
    /**
     * Counts token retries for hideLoading; it is never reset, so only one retry is tried per
     * activity instance.
     */
    private int loadCount = 0;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, EducationInfo.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing instance by finishing whatever
        // sits above it, rather than creating a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        WelledorApplication.getTracker().setScreenName("Education Info");
        WelledorApplication.getTracker().send(new HitBuilders.ScreenViewBuilder().build());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        rvList = (RecyclerView) findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        dataStore = new StaticDataStorage();
        localStore = new UserSession();
        presenter = new EducationPresenter(ThreadPoolTaskExecutor.getInstance(), SchedulerProvider.getInstance(), this, localStore);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every return to the screen, so the whole load chain and the list rebuild repeat
        // each time.
        presenter.attachView(dataStore);
        presenter.loadStaticData();
    }

    @Override
    public void showStaticData(StaticDataLists lists) {
        subjects = lists.getSubjects();
        // The next presenter call must use the user store, so the source is switched before
        // saveStaticData.
        presenter.attachView(localStore);
        presenter.saveStaticData();
    }

    @Override
    public void showUser(UserItem user) {
        List<Education> educations = user.getEducationList();
        int filled = 0;
        for (Education education : educations) {
            if (education.isFilled()) {
                filled++;
            }
        }
        items.clear();
        // Header percentage by integer division: 2 filled rows of 3 gives 200 / 3 = 66. An empty
        // list gives 0 rather than dividing by zero.
        items.add(educations.isEmpty() ? 0 : filled * 100 / educations.size());
        items.addAll(educations);
        // A new adapter replaces the old one on every rebuild, so adapter positions match the
        // freshly built items list.
        adapter = new EducationListAdapter(this, items, subjects, this);
        rvList.setAdapter(adapter);
    }

    public void saveEducation() {
        List<Education> educations = new ArrayList<>();
        // Starts at 1 to skip the percentage header; the new UserItem carries only the education
        // list.
        for (int i = 1; i < items.size(); i++) {
            educations.add((Education) items.get(i));
        }
        UserItem userItem = new UserItem();
        userItem.setEducationList(educations);
        presenter.attachView(localStore);
        presenter.loadUserData(userItem);
    }

    /**
     * Tapping the year field offers the years from this one back to 1950.
     */
    @Override
    public void onIndexChanged(final int position, int passingYear) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // If the current year is Y, there are Y - 1949 entries, with years[0] = Y down to the last
        // entry 1950.
        final String[] years = new String[year - 1949];
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(year - i);
        }
        new AlertDialog.Builder(this).setItems(years, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog's index maps straight back into years because the dialog shows that
                // same array.
                adapter.updatePassingYear(position, years[which]);
                adapter.notifyItemChanged(position);
            }
        }).show();
    }

    /**
     * Tapping the specialization field offers the subjects of that row's qualification.
     */
    @Override
    public void onValueChangedAt(final int position, String specialization, int qualificationId) {
        final List<String> names = new ArrayList<>();
        // Only subjects whose qualification id equals the row's are offered; if none match, the
        // dialog opens with no items.
        for (DataList subject : subjects) {
            if (subject.getQualification_id() == qualificationId) {
                names.add(subject.getName());
            }
        }
        new AlertDialog.Builder(this).setItems(names.toArray(new String[names.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                adapter.updateSpecialization(position, names.get(which));
                adapter.notifyItemChanged(position);
            }
        }).show();
    }

    /**
     * Writes the flag into the Education held in items at that position; that index is also the
     * adapter row, because the header sits at 0.
     */
    @Override
    public void onFlagChanged(int position, boolean applicable) {
        ((Education) items.get(position)).setApplicable(applicable);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onValueChanged(int position, String year) {
    }

    @Override
    public void onFieldError(int position, String specialization) {
    }

    @Override
    public void showSubjects(String token) {
        // The token argument is unused; the callback resends the current rows through
        // saveEducation.
        saveEducation();
    }

    @Override
    public void showDepartments(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // Shows the message, then leaves the screen as the back key would.
        super.onBackPressed();
    }

    @Override
    public void showDesignations(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCities(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showOccupations(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String message) {
        // The error text is not shown; instead the user store is attached and refreshStaticData is
        // requested.
        presenter.attachView(localStore);
        presenter.refreshStaticData();
    }

    @Override
    public void showLoading() {
        // Opens Login and finishes this screen, so back does not return here.
        startActivity(Login.createIntent(this));
        finish();
    }

    @Override
    public void hideLoading() {
        // Retry once with a renewed Google token, then give up with a message
        if (loadCount == 0) {
            // Incremented before the retry, so a second hideLoading takes the else branch.
            loadCount++;
            presenter.attachView(localStore);
            presenter.detachView();
        } else {
            hideProgress();
            Toast.makeText(this, ErrorMessages.RETRY_FAILED, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showException(Exception exception) {
        // UserRecoverableAuthException is the Google Play services signal that the user has to
        // act, for example to grant consent; every other exception is reported as a network error.
        Toast.makeText(this, exception instanceof UserRecoverableAuthException ? ErrorMessages.AUTH_ERROR
                : ErrorMessages.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        // Only the dialog shown last is kept in the field, and that is the one hideProgress
        // dismisses.
        progressDialog = ProgressDialog.show(this, null, "Loading...", true);
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.profile, menu);
        MenuItem item = menu.findItem(R.id.action_refresh);
        // The item gets a custom action view, so taps reach the ImageView's listener rather than
        // onOptionsItemSelected.
        item.setActionView(R.layout.action_item_profile_save);
        ImageView saveButton = (ImageView) item.getActionView().findViewById(R.id.refreshButton);
        saveButton.setOnClickListener(new EducationRefreshClickListener(this, item));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up navigates to the declared parent activity within this task.
            NavUtils.navigateUpFromSameTask(this);
            return true;
        } else if (id == R.id.action_refresh) {
            saveEducation();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
