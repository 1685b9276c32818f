/*
 * Shows and edits a user's profile: name, birth date, age group, gender, email, city, pin and
 * phone. onCreate wires the widgets and input listeners, onStart asks the presenter for static
 * data, and the presenter answers through the StaticDataLoadView callbacks. Those callbacks fill
 * the city suggestions, populate the form from a UserItem with a completion percentage and hint
 * labels, or report errors. Each presenter request here is preceded by an attachView call naming
 * the storage, dataStore or localStore, that the request goes with. saveProfile validates the form
 * and passes a new UserItem to the presenter, while phone verification runs in another activity
 * whose result comes back through onActivityResult.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.text.Selection;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.impl.ThreadPoolTaskExecutor;
import welledor.android.com.welledor.contracts.StaticDataApi;
import welledor.android.com.welledor.model.AgeRange;
import welledor.android.com.welledor.model.DataList;
import welledor.android.com.welledor.model.StaticDataLists;
import welledor.android.com.welledor.model.UserItem;
import welledor.android.com.welledor.presentation.contract.StaticDataLoadContract;
import welledor.android.com.welledor.presentation.presenter.MainPresenter;
import welledor.android.com.welledor.presentation.ui.adapter.HintAdapter;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;
import welledor.android.com.welledor.storage.StaticDataStorage;
import welledor.android.com.welledor.storage.UserSession;
import welledor.android.com.welledor.threading.SchedulerProvider;

/**
 * Acts as the presenter's view: presenter callbacks arrive through the StaticDataLoadView methods,
 * and user actions arrive through the listeners and click handlers set up in onCreate and the
 * layout.
 */
public class PersonalInfo extends AppCompatActivity implements StaticDataLoadContract.StaticDataLoadView {

    @Bind(R.id.btnVerify) Button btnVerify;
    @Bind(R.id.infoName)TextInputLayout infoName;
    @Bind(R.id.infoDateOfBirth)TextInputLayout infoDateOfBirth;
    @Bind(R.id.infoEmail)TextInputLayout infoEmail;
    @Bind(R.id.infoCurrentCity)TextInputLayout infoCurrentCity;
    @Bind(R.id.infoPin)TextInputLayout infoPin;
    @Bind(R.id.infoPhone)TextInputLayout infoPhone;

    @Bind(R.id.txtName)EditText txtName;
    @Bind(R.id.txtDateOfBirth)EditText txtDateOfBirth;
    @Bind(R.id.radioM)RadioButton radioM;
    @Bind(R.id.radioF)RadioButton radioF;
    @Bind(R.id.txtEmail) EditText txtEmail;
    @Bind(R.id.txtCity)AutoCompleteTextView txtCity;
    @Bind(R.id.txtPin)EditText txtPin;
    @Bind(R.id.txtPhone) EditText txtPhone;
    @Bind(R.id.txtTitle)StyledTextView txtTitle;
    @Bind(R.id.icon)ImageView icon;
    @Bind(R.id.txtProgress)StyledTextView txtProgress;
    @Bind(R.id.info_verify)StyledTextView info_verify;
    @Bind(R.id.info_Dob)StyledTextView info_Dob;
    @Bind(R.id.info_Age)StyledTextView info_Age;
    @Bind(R.id.info_Name)StyledTextView info_Name;
    @Bind(R.id.info_Email)StyledTextView info_Email;
    @Bind(R.id.info_City)StyledTextView info_City;
    @Bind(R.id.info_Pin)StyledTextView info_Pin;

    @Bind(R.id.progressBar) ProgressBar progressBar;
    @Bind(R.id.listAge) Spinner listAge;
    /**
     * Holds the last dialog opened by showProgress so that hideProgress can dismiss it; it stays
     * null until showProgress runs.
     */
    private ProgressDialog progressDialog = null;
    String[] cityNames;
    private Calendar calendar = Calendar.getInstance();
    DatePickerDialog datePicker;
    SimpleDateFormat dateFormat;
    /**
     * Starts as "male" and changes only through onRadioButtonClicked or showLoadedUser.
     * saveProfile copies it into the saved UserItem.
     */
    String gender = "male";
    /**
     * Read from the launching intent in onCreate. It decides whether the phone field gets focus
     * and where showLoadedUser places the cursor.
     */
    boolean focusOnPhone = false;
    StaticDataApi dataStore;
    UserSession localStore;
    StaticDataLoadContract presenter;
    /**
     * Default phone prefix. onCreate puts it into the phone field, and saveProfile treats a phone
     * field holding only "+91" as no phone.
     */
    static String countryCode;

    UserItem userItem;
    List<AgeRange> ageRanges;
    List<String> ageLabels;

    /**
     * Counts retries in hideLoading. A value of 0 allows one more loadProfile attempt; any later
     * call shows the failure message instead.
     */
    private int loadCount = 0;

    static {
        // Runs once when the class loads, before any instance is created, so vector drawables from
        // resources work in the compat widgets of every instance.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        countryCode = "+91";
    }

    /**
     * Same as newIntent, plus a boolean extra that onCreate reads to focus the phone field. With
     * CLEAR_TOP and SINGLE_TOP, an instance already on top of the task receives the intent instead
     * of being recreated, and in that case onCreate does not read the extra again.
     */
    public static Intent newFocusIntent(Context context, boolean focusOnPhone){
        Intent intent = new Intent(context, PersonalInfo.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("focus_on_phone", focusOnPhone);
        return intent;
    }

    public static Intent newIntent(Context context){
        Intent intent = new Intent(context, PersonalInfo.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view has to be set before ButterKnife.bind, because binding looks up the ids
        // in this layout and fails if any is missing.
        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);
        WelledorApplication.getTracker().setScreenName("Personal Info");
        WelledorApplication.getTracker().send(new HitBuilders.ScreenViewBuilder().build());
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if(getIntent()!=null){
            // If the extra is absent, the false default means the name field gets the cursor later
            // in showLoadedUser.
            focusOnPhone = getIntent().getBooleanExtra("focus_on_phone", false);
        }

        info_verify.setFontTypeFace(TypefaceFactory.FontTypeFace.THIN);
        info_Dob.setFontTypeFace(TypefaceFactory.FontTypeFace.THIN);
        info_City.setFontTypeFace(TypefaceFactory.FontTypeFace.THIN);
        info_Email.setFontTypeFace(TypefaceFactory.FontTypeFace.THIN);
        info_Name.setFontTypeFace(TypefaceFactory.FontTypeFace.THIN);
        info_Pin.setFontTypeFace(TypefaceFactory.FontTypeFace.THIN);
        info_Age.setFontTypeFace(TypefaceFactory.FontTypeFace.THIN);
        txtTitle.setText(getResources().getText(R.string.label_personal));
        icon.setImageResource(R.drawable.ic_profile);
        // Locale.US keeps the day-month-year digits independent of the device language.
        dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        datePicker = new DatePickerDialog(this,
                new DateSetListener(this),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        txtDateOfBirth.setOnTouchListener(new DobDrawableTouchListener(this));
        // Caps the picker at the current moment, so a birth date in the future cannot be chosen.
        datePicker.getDatePicker().setMaxDate(calendar.getTimeInMillis());
        // Prefills the phone field with the country code and moves the cursor after it, so typing
        // continues after the prefix.
        txtPhone.setText(countryCode);
        Selection.setSelection(txtPhone.getText(), txtPhone.getText().length());
        txtPhone.addTextChangedListener(new PhoneTextWatcher(this));
        if(focusOnPhone){
            txtPhone.requestFocus();
        }

        txtCity.setOnFocusChangeListener(new CityFocusListener(this));
        txtPin.setOnFocusChangeListener(new PinFocusListener(this));

        txtName.setOnFocusChangeListener(new NameFocusListener(this));
        txtEmail.setOnFocusChangeListener(new EmailFocusListener(this));

        txtDateOfBirth.setOnFocusChangeListener(new DobFocusListener(this));




        // The storage objects and the presenter are created last, after every listener is in
        // place. onStart runs after onCreate, so the presenter exists before its first use.
        dataStore = new StaticDataStorage();
        localStore = new UserSession();
        presenter = new MainPresenter(ThreadPoolTaskExecutor.getInstance(), SchedulerProvider.getInstance(), this, localStore);
    }


    /**
     * Reloads static data on every start, including a return from another activity, so the city
     * list is rebuilt each time the screen becomes visible.
     */
    @Override
    public void onStart(){
        super.onStart();
        presenter.attachView(dataStore);
        presenter.loadStaticData();
    }


    /**
     * Updates gender only when the clicked button ends up checked, so a click that leaves a button
     * unchecked keeps the previous value.
     */
    public void onRadioButtonClicked(View view){
        boolean checked = ((RadioButton)view).isChecked();
        switch(view.getId()){
            case R.id.radioM:
                if(checked) gender = "male";
                break;
            case R.id.radioF:
                if(checked) gender = "female";
                break;
        }
    }

    /**
     * Turns the loaded city list into suggestions for the city field. The same adapter is what
     * isCityValid checks typed cities against. The presenter is then pointed at localStore and
     * asked to cache the static data.
     */
    @Override
    public void showLoadedData(StaticDataLists staticDataLists) {
        cityNames = toNameArray(staticDataLists.getCities());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this,
                android.R.layout.simple_list_item_1,
                cityNames);
        txtCity.setAdapter(adapter);

        presenter.attachView(localStore);
        presenter.cacheStaticData();
    }

    /**
     * Copies each item's name into an array of the same size and order. An empty list gives an
     * empty array and no suggestions.
     */
    private String[] toNameArray(List<DataList> items){
        String[] nameArray = new String[items.size()];
        for (int i=0;i<items.size();i++){
            DataList dataList = items.get(i);
            nameArray[i] = dataList.getName();
        }
        return nameArray;
    }

    @Override
    public void showMessage(String message) {

    }


    /**
     * Fills the form from the loaded user. It also sets ageRanges, which ageIndex and saveProfile
     * depend on, and shows hint labels for empty or unverified fields. Every string getter on item
     * is dereferenced, so none may return null.
     */
    @Override
    public void showLoadedUser(UserItem item) {
        userItem = item;
        int progress = computeProgress(item);
        if(!item.isProfileVerified()){
            // An unverified profile loses one point, so all eight fields filled shows 99% instead
            // of 100%, and five fields gives 62 minus 1, shown as 61%.
            progress = progress - 1;
            progressBar.setProgress(progress);
            txtProgress.setText(progress + "%");
        } else {
            progressBar.setProgress(progress);
            txtProgress.setText(progress + "%");
        }

        txtName.setText(item.getName());
        txtDateOfBirth.setText(item.getBirthDay());
        // Removing the key listener stops keyboard typing, while keeping the field enabled still
        // lets it receive touches and focus for the date picker listeners.
        txtDateOfBirth.setKeyListener(null);
        txtDateOfBirth.setEnabled(true);


        ageRanges = item.getAge_range();
        ageLabels = toAgeLabels(ageRanges);

        HintAdapter adapter = new HintAdapter(this,R.layout.row_profile_drop_down,ageLabels,getLayoutInflater(),HintAdapter.ViewStyle.PROFILE);
        listAge.setAdapter(adapter);
        // Must run after ageRanges is assigned two lines above, because ageIndex walks that list.
        // Labels and ranges share one order, so the index also selects the right label.
        int selectedAgeId = ageIndex(item.getAge_group());
        listAge.setSelection(selectedAgeId);
        // Any gender other than "male", in any letter case, including an empty one, is shown and
        // kept as female.
        if(item.getGender().equalsIgnoreCase("male")){
            gender = "male";
            radioM.setChecked(true);
            radioF.setChecked(false);
        }else{
            gender = "female";
            radioM.setChecked(false);
            radioF.setChecked(true);
        }
        txtEmail.setText(item.getEmail());
        txtCity.setText(item.getCity());

        txtPin.setText(item.getZip());
        txtPhone.setText(item.getPhone());
        // Puts the cursor at the end of the phone field when the screen was opened to focus the
        // phone, otherwise at the end of the name.
        if(focusOnPhone){
            txtPhone.setSelection(txtPhone.getText().length());
        } else {
            txtName.setSelection(txtName.getText().length());
        }
        // A verified phone hides the verify button and shows the verified icon on the right of the
        // phone field. An unverified phone shows the button and the not-verified icon.
        if(item.isPhoneVerified()){
            btnVerify.setVisibility(View.GONE);
            Drawable phonedrawable = getResources().getDrawable(R.drawable.phone_verified);
            txtPhone.setCompoundDrawablesWithIntrinsicBounds(null, null, phonedrawable, null);
        } else {
            btnVerify.setVisibility(View.VISIBLE);
            Drawable phonedrawable = getResources().getDrawable(R.drawable.phone_not_verified);
            txtPhone.setCompoundDrawablesWithIntrinsicBounds(null, null, phonedrawable, null);
        }

        //verify data
        if(item.getEmail().equalsIgnoreCase("")) {
            info_Email.setVisibility(View.VISIBLE);
        }else
            info_Email.setVisibility(View.GONE);
        if(item.getName().equalsIgnoreCase("")){
            info_Name.setVisibility(View.VISIBLE);
        }else
            info_Name.setVisibility(View.GONE);
        if(item.getAge_group().equalsIgnoreCase("")){
            info_Age.setVisibility(View.VISIBLE);
        }else
            info_Age.setVisibility(View.GONE);
        // An empty birth date shows the hint label with its existing text. A non-empty date that
        // is not age-verified shows the mismatch text in red instead.
        if(item.getBirthDay().equalsIgnoreCase("")){
            info_Dob.setVisibility(View.VISIBLE);
        } else if(!item.getBirthDay().equalsIgnoreCase("")){
            if(!item.isAge_verified()){
                info_Dob.setVisibility(View.VISIBLE);
                info_Dob.setText("DOB and Age Group Mismatch");
                info_Dob.setTextColor(Color.RED);
            }else
                info_Dob.setVisibility(View.GONE);
        }
        if(item.getCity().equalsIgnoreCase("")){
            info_City.setVisibility(View.VISIBLE);
        }else
            info_City.setVisibility(View.GONE);
        // The pin hint shows for an empty pin. It shows in red as a mismatch when a pin is present
        // but the city is not verified, and is hidden only when both hold.
        if(item.getZip().equalsIgnoreCase("")){
            info_Pin.setVisibility(View.VISIBLE);
        }else if(!item.isCity_verified()){
            info_Pin.setVisibility(View.VISIBLE);
            info_Pin.setText("City and Pin Mismatch");
            info_Pin.setTextColor(Color.RED);
        }else
            info_Pin.setVisibility(View.GONE);
    }

    /**
     * Compares ids without regard to case and keeps the last match. For example, with ids "a",
     * "b", "B" and groupId "b", the result is 2. With no match, position stays 0, so the first
     * label is selected.
     */
    public int ageIndex(String groupId){
        int position = 0;
        for(int i=0;i<ageRanges.size();i++){
            AgeRange ageRange = ageRanges.get(i);
            String id = ageRange.getId();
            if(id.equalsIgnoreCase(groupId)){
                position = i;
            }
        }
        return position;
    }


    /**
     * Counts how many of the eight profile strings are non-empty. Gender counts as well, although
     * the form always supplies one when saving.
     */
    public int computeProgress(UserItem item){
        int fieldsFilled = 0;
        if(!item.getName().equalsIgnoreCase("")) fieldsFilled++;
        if(!item.getBirthDay().equalsIgnoreCase("")) fieldsFilled++;
        if(!item.getAge_group().equalsIgnoreCase("")) fieldsFilled++;
        if(!item.getGender().equalsIgnoreCase("")) fieldsFilled++;
        if(!item.getEmail().equalsIgnoreCase("")) fieldsFilled++;
        if(!item.getPhone().equalsIgnoreCase("")) fieldsFilled++;
        if(!item.getCity().equalsIgnoreCase("")) fieldsFilled++;
        if(!item.getZip().equalsIgnoreCase("")) fieldsFilled++;
        // Multiplying before dividing keeps integer precision: 5 filled gives 500 / 8 = 62, and
        // all 8 gives 100.
        return fieldsFilled * 100 / 8;
    }

    /**
     * A static data failure is not shown to the user. The presenter is switched to localStore and
     * asked to refresh its cache instead.
     */
    @Override
    public void showError(String message) {
        presenter.attachView(localStore);
        presenter.refreshCache();
    }

    @Override
    public void showCitiesLoaded(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Besides the toast, this callback leaves the screen through the default back behaviour.
     */
    @Override
    public void showDepartmentsLoaded(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        super.onBackPressed();
    }

    @Override
    public void showDesignationsLoaded(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts the Login screen and finishes this one, so pressing back from Login does not return
     * here.
     */
    @Override
    public void showLoading() {
        Intent intent = Login.createIntent(this);
        startActivity(intent);
        this.finish();
    }
    /**
     * Allows exactly one retry. The first call bumps loadCount to 1 and calls loadProfile; every
     * later call dismisses the progress dialog and shows the retry failure message.
     */
    @Override
    public void hideLoading() {
        // Retry once, then give up with a message
        if(loadCount == 0){
            loadCount++;
            loadProfile();
        } else {
            hideProgress();
            Toast.makeText(this, ErrorMessages.RETRY_FAILED, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Attaches localStore and then detaches at once. The order of these two presenter calls is the
     * whole body.
     */
    private void loadProfile(){
        presenter.attachView(localStore);
        presenter.detachView();
    }

    /**
     * This callback triggers a fresh saveProfile with the current form contents.
     */
    @Override
    public void showOccupationsLoaded(String message) {
        saveProfile();
    }

    /**
     * Only three exception types get a response: a Play services dialog, a network toast or an
     * auth toast. Any other non-null exception is ignored.
     */
    @Override
    public void showException(Exception exception) {
        if(exception != null) {
            if (exception instanceof GooglePlayServicesAvailabilityException) {
                // The Google Play services APK is old, disabled, or not present.
                // Show a dialog created by Google Play services that allows
                // the user to update the APK
                int statusCode = ((GooglePlayServicesAvailabilityException) exception)
                        .getConnectionStatusCode();
                Dialog dialog = GooglePlayServicesUtil.getErrorDialog(statusCode, this, 1);
                if (dialog != null) {
                    dialog.show();
                }
            } else if (exception instanceof IOException) {
                Toast.makeText(this, ErrorMessages.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
            } else if (exception instanceof UserRecoverableAuthException) {
                Toast.makeText(this, ErrorMessages.AUTH_ERROR, Toast.LENGTH_SHORT).show();
            }
        } else {
            // A null exception is reported as a network error.
            Toast.makeText(this, ErrorMessages.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgress() {
        // The dialog is indeterminate and has no title. A second call replaces the stored
        // reference, and hideProgress then dismisses only the newest dialog.
        progressDialog = ProgressDialog.show(this, null, "Loading...", true);
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The refresh item gets a custom action view, so its clicks go to the listener on
     * refreshButton rather than to onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.profile, menu);

        MenuItem item = menu.findItem(R.id.action_refresh);
        item.setActionView(R.layout.action_item_profile_save);
        View view = item.getActionView();
        ImageView refreshButton = (ImageView) view.findViewById(R.id.refreshButton);
        refreshButton.setOnClickListener(new PersonalInfoMenuClickListener(this, item));
        return true;
    }

    /**
     * Home navigates up within the task, and the refresh item saves. Any other id falls through to
     * the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if(id == android.R.id.home){
            NavUtils.navigateUpFromSameTask(this);
            return true;
        } else if(id == R.id.action_refresh){
            saveProfile();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Checks run in order: email format, then that the user has loaded, then the city. Only when
     * all pass is the presenter attached to localStore and given the new UserItem. A failed email
     * or city check shows a toast and sends nothing.
     */
    public void saveProfile(){

        if (isEmailValid()) {
            UserItem userItem = new UserItem();
            userItem.setName(txtName.getText().toString());
            userItem.setBirthDay(txtDateOfBirth.getText().toString());
            userItem.setGender(gender);
            userItem.setEmail(txtEmail.getText().toString());
            // A field holding only the country-code prefix is saved as an empty phone.
            if(txtPhone.getText().toString().equalsIgnoreCase("+91")){
                userItem.setPhone("");
            } else {
                userItem.setPhone(txtPhone.getText().toString());
            }
            // Spinner positions line up with ageRanges because the labels are built from it in the
            // same order. ageRanges is set only in showLoadedUser, so nothing is saved before the
            // user has loaded.
            if (ageRanges == null) {
                return;
            }
            // The spinner's position indexes straight into ageRanges, relying on the label order
            // set in showLoadedUser.
            int agePosition = listAge.getSelectedItemPosition();
            userItem.setAge_group(ageRanges.get(agePosition).getId());
            userItem.setZip(txtPin.getText().toString());

            // The city is set on the item only after validation, so an unknown city stops the
            // whole save.
            if (isCityValid()) {

                userItem.setCity(txtCity.getText().toString());
                presenter.attachView(localStore);
                presenter.loadUserData(userItem);
            } else {
                Toast.makeText(this, ErrorMessages.INVALID_CITY, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, ErrorMessages.INVALID_EMAIL, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The phone text goes to OTPVerifier under request code 1, the same code onActivityResult
     * checks. An invalid number shows a toast instead.
     */
    public void onVerifyClick(View view){
        if(isPhoneValid()) {
            Intent verifierIntent = OTPVerifier.createIntent(this, txtPhone.getText().toString());
            startActivityForResult(verifierIntent, 1);
        } else {
            Toast.makeText(this,ErrorMessages.INVALID_PHONE,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only a successful result for request code 1 changes the UI, giving the same hidden button
     * and verified icon that showLoadedUser shows for a verified phone.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1 && resultCode==RESULT_OK){
            btnVerify.setVisibility(View.GONE);
            Drawable phonedrawable = getResources().getDrawable( R.drawable.phone_verified);
            txtPhone.setCompoundDrawablesWithIntrinsicBounds( null, null, phonedrawable, null );
        }
    }

    public boolean isPhoneValid() {
        String phoneNo = txtPhone.getText().toString();
        // The pattern requires "+9", then an optional "1", then exactly eleven digits. For
        // example, "+919876543210" matches by skipping the optional "1" and taking "19876543210"
        // as the eleven digits.
        String phoneRegex = "^\\+91?[0-9]{11}$";
        if(phoneNo.matches(phoneRegex)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * An empty email passes, so the field is optional. Any non-empty text must match the platform
     * email address pattern.
     */
    public boolean isEmailValid() {
        String email = txtEmail.getText().toString();
        if (email != null && !email.equalsIgnoreCase("")) {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
        return true;
    }

    /**
     * Builds the spinner labels from each range's value in list order, so position i in the
     * spinner is ageRanges entry i.
     */
    private List<String> toAgeLabels(List<AgeRange> items){
        List<String> ageLabels = new ArrayList<>();
        for(int i=0; i<items.size(); i++){
            AgeRange ageRange = items.get(i);
            ageLabels.add(ageRange.getValue());
        }

        return ageLabels;
    }

    /**
     * An empty city passes. Otherwise the text must equal one of the adapter's suggestions, which
     * means the adapter set in showLoadedData must already be in place.
     */
    public boolean isCityValid(){
        boolean valid = false;
        String city = txtCity.getText().toString();
        if (city != null && !city.equalsIgnoreCase("")){
            ListAdapter listAdapter = txtCity.getAdapter();
            for(int j=0; j<listAdapter.getCount(); j++){
                String adaptCity = listAdapter.getItem(j).toString();
                // The match is exact and case-sensitive, so "pune" does not match a suggestion
                // "Pune". The loop stops at the first match.
                if(city.compareTo(adaptCity) == 0){
                    valid = true;
                    break;
                }
            }
        } else {
            valid = true;
        }
        return valid;
    }



}
