/*
 * Shows a PushBanner in a borderless dialog with a transparent background, owned by an Activity.
 * The constructor stores the activity and banner, and onCreate then inflates the layout, binds the
 * views through ButterKnife and shows the text, image and install button only when the banner
 * provides them. The cancel button dismisses the dialog, and openUrl starts a view intent through
 * the stored activity.
 */
package welledor.android.com.welledor.presentation.ui.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.model.PushBanner;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;

/***
 * Dialog that shows a push banner with optional text, an optional image
 * and, when the banner is clickable, an install button.
 */
public class BannerDialog extends Dialog implements android.view.View.OnClickListener {

    /**
     * The host activity, which openUrl uses to start the view intent.
     */
    Activity activity;
    PushBanner banner;
    @Bind(R.id.btnCancel)
    ImageView btnCancel;
    @Bind(R.id.txtTitle)
    StyledTextView txtTitle;

    @Bind(R.id.imgView)
    ImageView imgView;

    @Bind(R.id.btnInstall)
    StyledButton btnInstall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call must come before setContentView, because Android throws if a window feature is
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_push_banner);
        // The transparent window background removes the default dialog frame, so only the layout's
        // own drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout; the fields stay null until this call.
        ButterKnife.bind(this);
        txtTitle.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
        btnInstall.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
        // equalsIgnoreCase("") matches only the empty string, so text made only of whitespace
        // still makes the title visible.
        if (banner.getBannerText() != null && !banner.getBannerText().equalsIgnoreCase("")) {
            txtTitle.setText(banner.getBannerText());
            txtTitle.setVisibility(View.VISIBLE);
        } else {
            txtTitle.setVisibility(View.GONE);
        }

        if (banner.getBannerImageUrl() != null && !banner.getBannerImageUrl().equalsIgnoreCase("")) {
            imgView.setVisibility(View.VISIBLE);
            // Glide uses the application context, so the load is not tied to this activity's
            // lifecycle; it caches the transformed result on disk and skips the memory cache.
            Glide.with(WelledorApplication.getInstance().getApplicationContext()).load(banner.getBannerImageUrl())
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .skipMemoryCache(true)
                    .into(imgView);
        } else {
            imgView.setVisibility(View.GONE);
        }

        if (banner.isClickable()) {
            System.out.println("clickable");
            btnInstall.setVisibility(View.VISIBLE);
            btnInstall.setOnClickListener(new InstallClickListener(this));
        } else {
            btnInstall.setVisibility(View.GONE);
        }


        btnCancel.setOnClickListener(this);
    }

    /**
     * The banner must not be null, because onCreate reads it without any checks.
     */
    public BannerDialog(Activity context, PushBanner banner) {
        super(context);
        this.activity = context;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        // Only btnCancel is registered with this listener, so any click that arrives here closes
        // the dialog.
        dismiss();
    }

    /**
     * The url is parsed without checks; if no app can handle the intent, startActivity throws
     * ActivityNotFoundException.
     */
    public void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }
}
