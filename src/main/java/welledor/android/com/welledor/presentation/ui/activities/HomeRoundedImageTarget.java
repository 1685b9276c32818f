/*
 * Shows a loaded bitmap as a circular drawable in the image view passed to the constructor; Home
 * supplies its resources so the drawable gets the screen's density.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Shows the loaded profile picture in the drawer header as a circle.
 */
class HomeRoundedImageTarget extends BitmapImageViewTarget {
    final Home home;

    HomeRoundedImageTarget(Home h, ImageView view) {
        super(view);
        home = h;
    }

    @Override
    protected void setResource(Bitmap resource) {
        // Glide calls this once the bitmap is decoded; the Home resources scale the bitmap for the
        // current display density.
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(home.getResources(), resource);
        drawable.setCircular(true);
        getView().setImageDrawable(drawable);
    }
}
