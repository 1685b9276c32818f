/*
 * Connects each widget field of a PersonalInfo screen to the view with the matching resource id,
 * and later clears those fields again. bind looks up every view in the given source, casts it to
 * the field's declared type and assigns it straight into the target's package-visible fields,
 * which is why both classes share a package. unbind sets the same fields back to null. The lookups
 * here must stay in step with the @Bind fields in PersonalInfo, with one lookup and one null
 * assignment per field.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;

/**
 * The type bound lets one binder serve PersonalInfo and any subclass, because every assignment
 * goes through fields that PersonalInfo declares.
 */
public class PersonalInfo$$ViewBinder<T extends PersonalInfo> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per bind, with source being the activity or view to search. Every view is required,
   * so a layout that lacks one of these ids stops binding at that lookup with an error built from
   * the description string. Fields assigned before that point stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view variable is reused for each lookup. castView then converts the view to the
    // field's type, so a layout widget of a different class than the declared field fails here
    // rather than at first use.
    view = finder.findRequiredView(source, R.id.btnVerify, "field 'btnVerify'");
    target.btnVerify = finder.castView(view, R.id.btnVerify, "field 'btnVerify'");
    view = finder.findRequiredView(source, R.id.infoName, "field 'infoName'");
    target.infoName = finder.castView(view, R.id.infoName, "field 'infoName'");
    view = finder.findRequiredView(source, R.id.infoDateOfBirth, "field 'infoDateOfBirth'");
    target.infoDateOfBirth = finder.castView(view, R.id.infoDateOfBirth, "field 'infoDateOfBirth'");
    view = finder.findRequiredView(source, R.id.infoEmail, "field 'infoEmail'");
    target.infoEmail = finder.castView(view, R.id.infoEmail, "field 'infoEmail'");
    view = finder.findRequiredView(source, R.id.infoCurrentCity, "field 'infoCurrentCity'");
    target.infoCurrentCity = finder.castView(view, R.id.infoCurrentCity, "field 'infoCurrentCity'");
    view = finder.findRequiredView(source, R.id.infoPin, "field 'infoPin'");
    target.infoPin = finder.castView(view, R.id.infoPin, "field 'infoPin'");
    view = finder.findRequiredView(source, R.id.infoPhone, "field 'infoPhone'");
    target.infoPhone = finder.castView(view, R.id.infoPhone, "field 'infoPhone'");
    view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txtDateOfBirth, "field 'txtDateOfBirth'");
    target.txtDateOfBirth = finder.castView(view, R.id.txtDateOfBirth, "field 'txtDateOfBirth'");
    // The two radio buttons are bound separately; PersonalInfo.showLoadedUser sets their checked
    // state and onRadioButtonClicked reads it.
    view = finder.findRequiredView(source, R.id.radioM, "field 'radioM'");
    target.radioM = finder.castView(view, R.id.radioM, "field 'radioM'");
    view = finder.findRequiredView(source, R.id.radioF, "field 'radioF'");
    target.radioF = finder.castView(view, R.id.radioF, "field 'radioF'");
    view = finder.findRequiredView(source, R.id.txtEmail, "field 'txtEmail'");
    target.txtEmail = finder.castView(view, R.id.txtEmail, "field 'txtEmail'");
    view = finder.findRequiredView(source, R.id.txtCity, "field 'txtCity'");
    target.txtCity = finder.castView(view, R.id.txtCity, "field 'txtCity'");
    view = finder.findRequiredView(source, R.id.txtPin, "field 'txtPin'");
    target.txtPin = finder.castView(view, R.id.txtPin, "field 'txtPin'");
    view = finder.findRequiredView(source, R.id.txtPhone, "field 'txtPhone'");
    target.txtPhone = finder.castView(view, R.id.txtPhone, "field 'txtPhone'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.txtProgress, "field 'txtProgress'");
    target.txtProgress = finder.castView(view, R.id.txtProgress, "field 'txtProgress'");
    view = finder.findRequiredView(source, R.id.info_verify, "field 'info_verify'");
    target.info_verify = finder.castView(view, R.id.info_verify, "field 'info_verify'");
    view = finder.findRequiredView(source, R.id.info_Dob, "field 'info_Dob'");
    target.info_Dob = finder.castView(view, R.id.info_Dob, "field 'info_Dob'");
    view = finder.findRequiredView(source, R.id.info_Age, "field 'info_Age'");
    target.info_Age = finder.castView(view, R.id.info_Age, "field 'info_Age'");
    view = finder.findRequiredView(source, R.id.info_Name, "field 'info_Name'");
    target.info_Name = finder.castView(view, R.id.info_Name, "field 'info_Name'");
    view = finder.findRequiredView(source, R.id.info_Email, "field 'info_Email'");
    target.info_Email = finder.castView(view, R.id.info_Email, "field 'info_Email'");
    view = finder.findRequiredView(source, R.id.info_City, "field 'info_City'");
    target.info_City = finder.castView(view, R.id.info_City, "field 'info_City'");
    view = finder.findRequiredView(source, R.id.info_Pin, "field 'info_Pin'");
    target.info_Pin = finder.castView(view, R.id.info_Pin, "field 'info_Pin'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    // listAge is the last binding, so it is assigned only if every earlier lookup and cast
    // succeeded.
    view = finder.findRequiredView(source, R.id.listAge, "field 'listAge'");
    target.listAge = finder.castView(view, R.id.listAge, "field 'listAge'");
  }

  /**
   * Clears every field that bind assigned, in the same order, so the target no longer holds the
   * views. The fields then read as null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.btnVerify = null;
    target.infoName = null;
    target.infoDateOfBirth = null;
    target.infoEmail = null;
    target.infoCurrentCity = null;
    target.infoPin = null;
    target.infoPhone = null;
    target.txtName = null;
    target.txtDateOfBirth = null;
    target.radioM = null;
    target.radioF = null;
    target.txtEmail = null;
    target.txtCity = null;
    target.txtPin = null;
    target.txtPhone = null;
    target.txtTitle = null;
    target.icon = null;
    target.txtProgress = null;
    target.info_verify = null;
    target.info_Dob = null;
    target.info_Age = null;
    target.info_Name = null;
    target.info_Email = null;
    target.info_City = null;
    target.info_Pin = null;
    target.progressBar = null;
    target.listAge = null;
  }
}
