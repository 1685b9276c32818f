/*
 * Connects a provider card holder to its layout. bind finds the card, the title, points, user
 * points and earn labels, and the banner and new-badge images by resource id in the source. It
 * casts each view to the type of the matching holder field and assigns it, and ButterKnife fails
 * on any id the layout lacks. unbind clears all seven fields to null so the holder releases its
 * views; bind must run again before the holder uses them.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import welledor.android.com.welledor.R;

public class ExternalPointProviderAdapter$PointProviderSubViewHolder$$ViewBinder<T extends ExternalPointProviderAdapter.PointProviderSubViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cv, "field 'cv'");
    target.cv = finder.castView(view, R.id.cv, "field 'cv'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvPoints, "field 'tvPoints'");
    target.tvPoints = finder.castView(view, R.id.tvPoints, "field 'tvPoints'");
    view = finder.findRequiredView(source, R.id.tvUserPoints, "field 'tvUserPoints'");
    target.tvUserPoints = finder.castView(view, R.id.tvUserPoints, "field 'tvUserPoints'");
    view = finder.findRequiredView(source, R.id.tvEarn, "field 'tvEarn'");
    target.tvEarn = finder.castView(view, R.id.tvEarn, "field 'tvEarn'");
    view = finder.findRequiredView(source, R.id.bannerImage, "field 'bannerImage'");
    target.bannerImage = finder.castView(view, R.id.bannerImage, "field 'bannerImage'");
    view = finder.findRequiredView(source, R.id.newImage, "field 'newImage'");
    target.newImage = finder.castView(view, R.id.newImage, "field 'newImage'");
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
