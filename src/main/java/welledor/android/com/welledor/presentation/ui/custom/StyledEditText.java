/*
 * An EditText whose font is chosen at run time through TypefaceFactory, keeping all three standard
 * view constructors so it can be inflated from layouts.
 */
package welledor.android.com.welledor.presentation.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;

/**
 * A text field in one of the app's fonts.
 */
public class StyledEditText extends EditText {

    public StyledEditText(Context context) {
        super(context);
    }

    public StyledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StyledEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A new TypefaceFactory is created on each call, and the resolved typeface replaces any font
     * and style set before, including one from XML.
     */
    public void setFontTypeFace(TypefaceFactory.FontTypeFace fontTypeFace) {
        setTypeface(new TypefaceFactory().getTypeFace(getContext(), fontTypeFace));
    }
}
