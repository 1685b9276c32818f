package welledor.android.com.welledor.presentation.ui.custom;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import welledor.android.com.welledor.model.Spannable;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;

/**
 * A text view in one of the app's fonts; setSpannable styles and links parts of its text.
 */
public class StyledTextView extends TextView {

    public StyledTextView(Context context) {
        super(context);
    }

    public StyledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StyledTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFontTypeFace(TypefaceFactory.FontTypeFace fontTypeFace) {
        setTypeface(new TypefaceFactory().getTypeFace(getContext(), fontTypeFace));
    }

    /** Sets the title style: the current font in bold. */
    public void applyStyle() {
        setTypeface(getTypeface(), android.graphics.Typeface.BOLD);
    }

    /**
     * Shows the parts' common parent text, each part in its font, a link part in its colour and
     * opening its URL.
     */
    public void setSpannable(Spannable[] parts) {
        SpannableString text = new SpannableString(parts[0].getParentText());
        TypefaceFactory factory = new TypefaceFactory();
        for (Spannable part : parts) {
            int start = part.getStartIndex();
            int end = part.getEndIndex();
            text.setSpan(new CustomTypefaceSpan(factory.getTypeFace(getContext(), part.getFontTypeFace())),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (part.getRelativeSpan() > 0) {
                text.setSpan(new RelativeSizeSpan(part.getRelativeSpan()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (part.isLink()) {
                text.setSpan(new URLSpan(part.getUrl()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), part.getLinkColor())),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(text);
    }
}
