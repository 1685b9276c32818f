/*
 * A RadioButton whose font is chosen at run time through TypefaceFactory, keeping all three
 * standard view constructors so layouts can inflate it unchanged.
 */
package welledor.android.com.welledor.presentation.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;

/**
 * A radio button in one of the app's fonts.
 */
public class StyledRadioButton extends RadioButton {

    public StyledRadioButton(Context context) {
        super(context);
    }

    public StyledRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StyledRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A new TypefaceFactory is created on each call, and the resolved typeface replaces any font
     * and style given earlier, including one from XML.
     */
    public void setFontTypeFace(TypefaceFactory.FontTypeFace fontTypeFace) {
        setTypeface(new TypefaceFactory().getTypeFace(getContext(), fontTypeFace));
    }
}
