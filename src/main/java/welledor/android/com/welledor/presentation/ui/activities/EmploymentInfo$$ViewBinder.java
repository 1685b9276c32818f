/*
 * Connects each view field of an EmploymentInfo activity to the layout view with the matching id,
 * and later releases those fields. bind runs the same two steps for each of the twelve fields: the
 * Finder looks the id up in the source, then casts the view to the field's declared type and
 * stores it on the target. unbind sets the same twelve fields back to null, so the target stops
 * holding the views once it is done with them.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;

/**
 * The type parameter lets one binder serve EmploymentInfo or any subclass, since only fields
 * declared on EmploymentInfo are touched.
 */
public class EmploymentInfo$$ViewBinder<T extends EmploymentInfo>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup, because each found view is needed only until the
		// cast stores it on the target.
		View view;
		// The quoted text names the field in the Finder's error, so a missing id or a view of the
		// wrong type makes bind fail with a message pointing at that field.
		view = finder.findRequiredView(source, R.id.labelMainEarner, "field 'labelMainEarner'");
		target.labelMainEarner = finder.castView(view, R.id.labelMainEarner, "field 'labelMainEarner'");
		view = finder.findRequiredView(source, R.id.listCurrentOccupation, "field 'listCurrentOccupation'");
		target.listCurrentOccupation = finder.castView(view, R.id.listCurrentOccupation, "field 'listCurrentOccupation'");
		view = finder.findRequiredView(source, R.id.listDepartment, "field 'listDepartment'");
		target.listDepartment = finder.castView(view, R.id.listDepartment, "field 'listDepartment'");
		view = finder.findRequiredView(source, R.id.listNoOfEmp, "field 'listNoOfEmp'");
		target.listNoOfEmp = finder.castView(view, R.id.listNoOfEmp, "field 'listNoOfEmp'");
		view = finder.findRequiredView(source, R.id.listDesignation, "field 'listDesignation'");
		target.listDesignation = finder.castView(view, R.id.listDesignation, "field 'listDesignation'");
		view = finder.findRequiredView(source, R.id.listSalary, "field 'listSalary'");
		target.listSalary = finder.castView(view, R.id.listSalary, "field 'listSalary'");
		view = finder.findRequiredView(source, R.id.radioY, "field 'radioY'");
		target.radioY = finder.castView(view, R.id.radioY, "field 'radioY'");
		view = finder.findRequiredView(source, R.id.radioN, "field 'radioN'");
		target.radioN = finder.castView(view, R.id.radioN, "field 'radioN'");
		view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
		target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
		view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
		target.icon = finder.castView(view, R.id.icon, "field 'icon'");
		view = finder.findRequiredView(source, R.id.txtProgress, "field 'txtProgress'");
		target.txtProgress = finder.castView(view, R.id.txtProgress, "field 'txtProgress'");
		view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
		target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
	}

	@Override
	public void unbind(T target) {
		// The fields are cleared in the same order bind filled them; after this the target must
		// not touch any of them until bind runs again.
		target.labelMainEarner = null;
		target.listCurrentOccupation = null;
		target.listDepartment = null;
		target.listNoOfEmp = null;
		target.listDesignation = null;
		target.listSalary = null;
		target.radioY = null;
		target.radioN = null;
		target.txtTitle = null;
		target.icon = null;
		target.txtProgress = null;
		target.progressBar = null;
	}
}
