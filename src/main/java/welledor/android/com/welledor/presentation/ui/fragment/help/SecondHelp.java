/*
 * Shows the second page of the help screens. onCreateView inflates its layout, lets ButterKnife
 * fill the three text fields, and records a screen view with the app's analytics tracker. It then
 * sets fonts, fills the header with two styled parts, and wires the skip text to
 * SecondHelpSkipListener, which leaves help for the login screen.
 */
package welledor.android.com.welledor.presentation.ui.fragment.help;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.model.Spannable;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;

/**
 * Second fragment from help menu
 */
public class SecondHelp extends Fragment {

    /**
     * These fields stay null until ButterKnife.bind runs in onCreateView.
     */
    @Bind(R.id.txtSkip)
    StyledTextView txtSkip;

    @Bind(R.id.bottomView)
    StyledTextView txtBottom;

    @Bind(R.id.txtHeader)
    StyledTextView txtHeader;

    /**
     * Inflates the view and sets the fonts
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps this fragment object across configuration changes such as
        // rotation, though its view is still inflated anew.
        setRetainInstance(true);

        View view = inflater.inflate(R.layout.fragment_help_second, container, false);
        // Binding must come before the field use below, or each access would hit a null field.
        ButterKnife.bind(this, view);

        // The screen name is set before sending, so the screen-view hit carries this page's name.
        WelledorApplication.getTracker().setScreenName("fragment help second");
        WelledorApplication.getTracker().send(new HitBuilders.ScreenViewBuilder().build());
        txtSkip.setFontTypeFace(TypefaceFactory.FontTypeFace.BOLD);
        txtBottom.setFontTypeFace(TypefaceFactory.FontTypeFace.THIN);
        txtHeader.setSpannable(buildSpannables());
        txtSkip.setOnClickListener(new SecondHelpSkipListener(this));

        return view;
    }

    /**
     * Joins the two header string resources with one space and gives each part its own bold black
     * Spannable over that joined text; only the second gets setRelativeSpan(1.2f). For parts of 6
     * and 9 characters, the joined message is 16 characters long.
     */
    private Spannable[] buildSpannables() {
        Spannable[] spannableArray = new Spannable[2];
        String firstString = getString(R.string.second_help_text_first_part);
        String secondString = getString(R.string.second_help_text_second_part);
        String weChatMessage = firstString + " " + secondString;

        spannableArray[0] = new Spannable(TypefaceFactory.FontTypeFace.BOLD, weChatMessage, firstString, false, R.color.black, null);
        spannableArray[1] = new Spannable(TypefaceFactory.FontTypeFace.BOLD, weChatMessage, secondString, false, R.color.black, null);
        spannableArray[1].setRelativeSpan(1.2f);

        return spannableArray;
    }

}
