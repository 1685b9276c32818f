/*
 * Collects a user's employment details through five spinners and a yes/no radio pair, and sends
 * them through a presenter. onCreate fills the employee-count and salary spinners from resource
 * arrays and builds the presenter; onStart asks it to sync static data, whose result arrives in
 * showSyncedData. That method builds the occupation, department and designation lists, each headed
 * by a "Select" hint, then calls saveSyncedData. showSyncedUser copies a stored employment item
 * into the spinners and progress bar, spinner choices write back into that shared item, and
 * saveEmployment sends it. The presenter is re-attached to a storage object before most calls, and
 * several view callbacks start further steps, such as retrying, saving, leaving the screen or
 * opening Login.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.executor.impl.ThreadPoolTaskExecutor;
import welledor.android.com.welledor.model.DataList;
import welledor.android.com.welledor.model.EmploymentItem;
import welledor.android.com.welledor.model.StaticDataLists;
import welledor.android.com.welledor.model.UserItem;
import welledor.android.com.welledor.presentation.contract.StaticDataSyncContract;
import welledor.android.com.welledor.presentation.presenter.WalletPresenter;
import welledor.android.com.welledor.presentation.ui.adapter.HintAdapter;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;
import welledor.android.com.welledor.storage.StaticDataStorage;
import welledor.android.com.welledor.storage.UserSession;
import welledor.android.com.welledor.threading.SchedulerProvider;
import welledor.android.com.welledor.util.ErrorMessages;

public class EmploymentInfo extends android.support.v7.app.AppCompatActivity implements AdapterView.OnItemSelectedListener, StaticDataSyncContract.StaticDataSyncView {
    @Bind(R.id.labelMainEarner) StyledTextView labelMainEarner;
    @Bind(R.id.listCurrentOccupation) Spinner listCurrentOccupation;
    @Bind(R.id.listDepartment) Spinner listDepartment;
    @Bind(R.id.listNoOfEmp) Spinner listNoOfEmp;
    @Bind(R.id.listDesignation) Spinner listDesignation;
    @Bind(R.id.listSalary) Spinner listSalary;
    @Bind(R.id.radioY) RadioButton radioY;
    @Bind(R.id.radioN) RadioButton radioN;
    @Bind(R.id.txtTitle) StyledTextView txtTitle;
    @Bind(R.id.icon) ImageView icon;
    @Bind(R.id.txtProgress) StyledTextView txtProgress;
    @Bind(R.id.progressBar) ProgressBar progressBar;
    /**
     * Stays null until showProgress runs, which is why hideProgress checks it before dismissing.
     */
    private ProgressDialog progressDialog = null;

    /**
     * Changed only by onRadioButtonClicked.
     */
    boolean mainEarner = false;
    /**
     * Spinner position equals list index for these two resource-backed lists, so the first array
     * entry acts as the hint and onItemSelected never stores it.
     */
    List<String> employeeCountOptions;
    List<String> salaryOptions;
    /**
     * Filled by showSyncedData; each matching option list is this list shifted by one for the
     * hint, so spinner position p maps to entry p - 1.
     */
    List<DataList> departments;
    List<DataList> occupationStates;
    List<DataList> designations;
    List<String> occupationOptions;
    List<String> departmentOptions;
    List<String> designationOptions;
    /**
     * Each storage object is passed to attachView right before a presenter call, so the most
     * recent attach decides which storage that call uses.
     */
    StaticDataSyncContract presenter;
    StaticDataStorage profileStorage;
    UserSession listStorage;
    /**
     * Replaced by showSyncedUser, showMessage or showOccupationsSynced; calculateProgress and
     * onItemSelected dereference it, so one of those must have run first.
     */
    EmploymentItem employment;
    /**
     * Lets hideLoading retry loadEmployment once; nothing shown resets it, so the retry happens at
     * most once per activity instance.
     */
    private int loadAttempts = 0;

    static {
        // Runs once when the class loads, before any instance, so vector drawables from resources
        // are enabled before any layout is inflated.
        android.support.v7.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP reuses an existing instance of this screen in the task
     * instead of stacking a new one on top of it.
     */
    public static Intent createIntent(Context context) {

        Intent intent = new Intent(context, EmploymentInfo.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employment_info);
        // Binding has to follow setContentView so the ids exist, and has to come before the field
        // uses below.
        ButterKnife.bind(this);

        WelledorApplication.getTracker().setScreenName("Employment Info");
        WelledorApplication.getTracker().send(new HitBuilders.ScreenViewBuilder().build());

        labelMainEarner.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        txtTitle.setText(getResources().getText(R.string.label_employment));
        icon.setImageResource(R.drawable.ic_employment);

        // Arrays.asList gives fixed-size lists over the resource arrays; showSyncedUser and
        // onItemSelected read them by index and by value.
        employeeCountOptions = Arrays.asList(getResources().getStringArray(R.array.noOfEmp));
        salaryOptions = Arrays.asList(getResources().getStringArray(R.array.salary));


        HintAdapter adapterCount = new HintAdapter(this, R.layout.row_profile_drop_down, employeeCountOptions, getLayoutInflater(), HintAdapter.ViewStyle.PROFILE);
        HintAdapter adapterSalary = new HintAdapter(this, R.layout.row_profile_drop_down, salaryOptions, getLayoutInflater(), HintAdapter.ViewStyle.PROFILE);

        listNoOfEmp.setAdapter(adapterCount);
        listSalary.setAdapter(adapterSalary);

        profileStorage = new StaticDataStorage();
        listStorage = new UserSession();
        // The activity passes itself as the view, so the presenter reports results through the
        // StaticDataSyncView callbacks below.
        presenter = new WalletPresenter(ThreadPoolTaskExecutor.getInstance(), SchedulerProvider.getInstance(), this, listStorage);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the screen returns to the foreground, so static data is synced
        // again on each return.
        presenter.attachView(profileStorage);
        presenter.syncStaticData();
    }

    public void onRadioButtonClicked(View view) {
        // Only a button that ends up checked changes mainEarner, so an event from an unchecked
        // button leaves the current value alone.
        boolean checked = ((RadioButton) view).isChecked();

        switch (view.getId()) {
            case R.id.radioY:
                if (checked) {
                    mainEarner = true;
                }
                break;
            case R.id.radioN:
                if (checked) {
                    mainEarner = false;
                }
                break;
        }
    }

    /**
     * Counts the non-empty fields out of five and scales to a percent with integer division. For
     * example, three filled fields give 3 * 100 / 5 = 60, so results step by 20 from 0 to 100.
     */
    public int calculateProgress() {
        int count = 0;

        if (!employment.getCurrent_occupation_state().equalsIgnoreCase("")) count++;
        if (!employment.getDepartment().equalsIgnoreCase("")) count++;
        if (!employment.getDesignation().equalsIgnoreCase("")) count++;
        if (!employment.getOrg_emp_strength().equalsIgnoreCase("")) count++;
        if (!employment.getSalary().equalsIgnoreCase("")) count++;

        int percent = (count * 100) / 5;
        return percent;
    }

    @Override
    public void showSyncedData(StaticDataLists lists) {
        occupationStates = lists.getOccupationStates();
        departments = lists.getDepartments();
        designations = lists.getDesignations();

        // The type codes pick the hint text: 0 for occupation, 1 for department, 2 for
        // designation.
        occupationOptions = buildOptions(occupationStates, 0);
        designationOptions = buildOptions(designations, 2);
        departmentOptions = buildOptions(departments, 1);

        HintAdapter adapterOccupation = new HintAdapter(this, R.layout.row_profile_drop_down, occupationOptions, getLayoutInflater(), HintAdapter.ViewStyle.PROFILE);
        HintAdapter adapterDepartment = new HintAdapter(this, R.layout.row_profile_drop_down, departmentOptions, getLayoutInflater(), HintAdapter.ViewStyle.PROFILE);
        HintAdapter adapterDesignation = new HintAdapter(this, R.layout.row_profile_drop_down, designationOptions, getLayoutInflater(), HintAdapter.ViewStyle.PROFILE);
        listCurrentOccupation.setAdapter(adapterOccupation);
        listDepartment.setAdapter(adapterDepartment);
        listDesignation.setAdapter(adapterDesignation);
        // Listeners are attached only once all five adapters are set, so no selection reaches
        // onItemSelected before the synced lists exist.
        listCurrentOccupation.setOnItemSelectedListener(this);
        listDesignation.setOnItemSelectedListener(this);
        listDepartment.setOnItemSelectedListener(this);
        listNoOfEmp.setOnItemSelectedListener(this);
        listSalary.setOnItemSelectedListener(this);
        presenter.attachView(listStorage);
        presenter.saveSyncedData();
    }

    /**
     * Returns a list one longer than dataList, with the hint at index 0. For example, departments
     * [A, B] give ["Select " + department label, A, B]; an unknown type gets a plain "Select"
     * hint.
     */
    private List<String> buildOptions(List<DataList> dataList, int type) {
        List<String> options = new ArrayList<String>();

        if (0 == type) {
            options.add("Select " + (getResources().getString(R.string.label_current_occupation)));
        } else if (1 == type) {
            options.add("Select " + (getResources().getString(R.string.label_department)));
        } else if (2 == type) {
            options.add("Select " + (getResources().getString(R.string.label_designation)));
        } else {
            options.add("Select");
        }

        for (int i = 0; i < dataList.size(); i++) {
            options.add(dataList.get(i).getName());
        }

        return options;
    }

    @Override
    public void showMessage(String message) {
        // Starts from an empty item, so spinner choices made after this have an item to write
        // into.
        employment = new EmploymentItem();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSyncedUser(UserItem user) {
        employment = user.getEmployment();

        // Progress is taken from the stored item before any spinner is moved.
        int progress = calculateProgress();
        progressBar.setProgress(progress);
        txtProgress.setText(progress + "%");

        // indexOf matches exact strings against the option lists, so showSyncedData must already
        // have built them. A value not in the list gives -1, which is clamped to 0 and shows the
        // hint; for example, a stored department missing from departmentOptions leaves that
        // spinner on its hint.
        int index = occupationOptions.indexOf(employment.getCurrent_occupation_state());
        index = index < 0 ? 0 : index;
        listCurrentOccupation.setSelection(index);

        index = departmentOptions.indexOf(employment.getDepartment());
        index = index < 0 ? 0 : index;
        listDepartment.setSelection(index);

        index = designationOptions.indexOf(employment.getDesignation());
        index = index < 0 ? 0 : index;
        listDesignation.setSelection(index);

        index = employeeCountOptions.indexOf(employment.getOrg_emp_strength());
        index = index < 0 ? 0 : index;
        listNoOfEmp.setSelection(index);

        index = salaryOptions.indexOf(employment.getSalary());
        index = index < 0 ? 0 : index;
        listSalary.setSelection(index);
    }

    @Override
    public void showError(String message) {
        // A sync error is answered by attaching listStorage and retrying, not by showing the
        // message.
        presenter.attachView(listStorage);
        presenter.retrySync();
    }

    @Override
    public void showCitiesSynced(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDepartmentsSynced(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // After the toast this leaves the screen through the default back behaviour.
        super.onBackPressed();
    }

    @Override
    public void showDesignationsSynced(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showOccupationsSynced(String message) {
        // Resets the item the spinners edit and writes the message to standard output, not to the
        // screen.
        employment = new EmploymentItem();
        System.out.print(message);
    }

    @Override
    public void showLoading() {
        // Opens Login and finishes this activity, so the user does not come back here with Back.
        startActivity(Login.createIntent(this));
        finish();
    }

    @Override
    public void hideLoading() {
        // The first call increments the counter and tries loadEmployment; any later call hides the
        // progress dialog and shows the unknown-error toast.
        if (loadAttempts == 0) {
            loadAttempts++;
            loadEmployment();
        } else {
            hideProgress();
            Toast.makeText(this, ErrorMessages.UNKNOWN_ERROR, Toast.LENGTH_SHORT).show();
        }
    }

    private void loadEmployment() {
        // The presenter is attached to listStorage and then detached right away.
        presenter.attachView(listStorage);
        presenter.detachView();
    }

    @Override
    public void showSubjectsSynced(String message) {
        // This callback starts a save of the current employment item.
        saveEmployment();
    }

    @Override
    public void showException(Exception exception) {
        // A null exception is treated as a network error; a non-null exception of any other type
        // than the three checked here shows nothing.
        if (exception != null) {
            if (exception instanceof GooglePlayServicesAvailabilityException) {
                // Request code 1 tags the Play Services error dialog; it is shown only if the
                // utility returns one.
                Dialog dialog = GooglePlayServicesUtil.getErrorDialog(((GooglePlayServicesAvailabilityException) exception).getConnectionStatusCode(),
                        this, 1);
                if (dialog != null) {
                    dialog.show();
                }
            } else if (exception instanceof IOException) {
                Toast.makeText(this, ErrorMessages.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
            } else if (exception instanceof UserRecoverableAuthException) {
                Toast.makeText(this, ErrorMessages.AUTH_ERROR, Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(this, ErrorMessages.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgress() {
        // Indeterminate dialog with no title; the reference is kept so hideProgress can dismiss
        // it.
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
        MenuItem menuItem = menu.findItem(R.id.action_refresh);
        // The refresh item is replaced by a custom action view, and taps on such a view do not
        // reach onOptionsItemSelected, so the click listener is attached to its image here.
        menuItem.setActionView(R.layout.action_item_profile_save);
        ImageView buttonRefresh = (ImageView) menuItem.getActionView().findViewById(R.id.refreshButton);
        buttonRefresh.setOnClickListener(new EmploymentOptionsClickListener(EmploymentInfo.this, menuItem));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Goes to the parent activity declared for this screen rather than simply finishing
            // it.
            android.support.v4.app.NavUtils.navigateUpFromSameTask(this);
        } else if (id == R.id.action_refresh) {
            saveEmployment();
        } else {
            // Only unhandled items go to the superclass; both handled cases fall through to return
            // true.
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    public void saveEmployment() {
        // The sent UserItem is new, with only the employment part set.
        UserItem profileData = new UserItem();
        profileData.setEmployment(employment);
        presenter.attachView(listStorage);
        presenter.syncUserData(profileData);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        Spinner spinner = (Spinner) adapterView;

        // Position 0 is the hint in every spinner and is ignored, so picking it keeps the previous
        // value. Synced spinners read entry position - 1 and store both its name and id, for
        // example designation position 3 stores designations.get(2); resource spinners store the
        // string at position itself.
        if (position > 0) {
            switch (spinner.getId()) {
                case R.id.listCurrentOccupation:
                    employment.setCurrent_occupation_state(occupationStates.get(position - 1).getName());
                    employment.setOccupation_state_id(occupationStates.get(position - 1).getId());
                    break;

                case R.id.listDepartment:
                    employment.setDepartment(departments.get(position - 1).getName());
                    employment.setDepartment_id(departments.get(position - 1).getId());
                    break;

                case R.id.listNoOfEmp:
                    employment.setOrg_emp_strength(employeeCountOptions.get(position));
                    break;

                case R.id.listDesignation:
                    employment.setDesignation(designations.get(position - 1).getName());
                    employment.setDesignation_id(designations.get(position - 1).getId());
                    break;

                case R.id.listSalary:
                    employment.setSalary(salaryOptions.get(position));
                    break;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
