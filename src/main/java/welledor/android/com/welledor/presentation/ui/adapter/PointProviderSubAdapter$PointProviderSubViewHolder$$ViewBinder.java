/*
 * Binds the seven view fields of PointProviderSubViewHolder (card, title, points, user points,
 * earn text, banner image and new image) to the views with matching ids in the row through
 * ButterKnife's Finder. Each findRequiredView lookup fails if its id is missing from the layout,
 * and castView fails if the view is not of the field's type, so the row layout must contain all
 * seven. unbind sets every field back to null so the holder no longer holds the views.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;

public class PointProviderSubAdapter$PointProviderSubViewHolder$$ViewBinder<T extends PointProviderSubAdapter.PointProviderSubViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.cv = finder.<CardView>castView(finder.<View>findRequiredView(source, R.id.cv, "field 'cv'"), R.id.cv, "field 'cv'");
    target.tvTitle = finder.<StyledTextView>castView(finder.<View>findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.tvPoints = finder.<StyledTextView>castView(finder.<View>findRequiredView(source, R.id.tvPoints, "field 'tvPoints'"), R.id.tvPoints, "field 'tvPoints'");
    target.tvUserPoints = finder.<StyledTextView>castView(finder.<View>findRequiredView(source, R.id.tvUserPoints, "field 'tvUserPoints'"), R.id.tvUserPoints, "field 'tvUserPoints'");
    target.tvEarn = finder.<StyledTextView>castView(finder.<View>findRequiredView(source, R.id.tvEarn, "field 'tvEarn'"), R.id.tvEarn, "field 'tvEarn'");
    target.bannerImage = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.bannerImage, "field 'bannerImage'"), R.id.bannerImage, "field 'bannerImage'");
    target.newImage = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.newImage, "field 'newImage'"), R.id.newImage, "field 'newImage'");
  }

  @Override public void unbind(T target) {
    target.cv = null;
    target.tvTitle = null;
    target.tvPoints = null;
    target.tvUserPoints = null;
    target.tvEarn = null;
    target.bannerImage = null;
    target.newImage = null;
  }
}
