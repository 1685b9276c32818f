/*
 * Looks up the icon, name and check views of a profile row by id, stores them in a
 * ProfileViewHolder, and nulls them again on unbind. ButterKnife.bind in the holder's constructor
 * reaches bind, so the fields are set before that constructor styles txtName.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;

public class ProfileListAdapter$ProfileViewHolder$$ViewBinder<T extends ProfileListAdapter.ProfileViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the row lacks this id, and the quoted text names the field in
    // that error; castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.icon, "field 'iconImage'");
    target.iconImage = finder.castView(view, R.id.icon, "field 'iconImage'");
    view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.txtName, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.check, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.check, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    // Dropping the references lets the row views be collected even while the holder object is
    // still held.
    target.iconImage = null;
    target.txtName = null;
    target.imageView = null;
  }
}
