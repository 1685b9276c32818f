/*
 * A Button whose font is chosen at run time through TypefaceFactory, keeping all three standard
 * view constructors so it can be inflated from XML.
 */
package welledor.android.com.welledor.presentation.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;

/**
 * A button in one of the app's fonts.
 */
public class StyledButton extends Button {

    public StyledButton(Context context) {
        super(context);
    }

    public StyledButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StyledButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A new TypefaceFactory is created on each call, and the resolved typeface replaces any font
     * and style set earlier.
     */
    public void setFontTypeFace(TypefaceFactory.FontTypeFace fontTypeFace) {
        setTypeface(new TypefaceFactory().getTypeFace(getContext(), fontTypeFace));
    }
}
