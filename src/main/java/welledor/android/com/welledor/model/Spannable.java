/*
 * Holds one styled run of text: a typeface, a substring and the parent text it sits in, optional
 * link colour and URL, and a relative size factor. Start and end positions are not stored; they
 * are recomputed from the parent text on each call.
 */
package welledor.android.com.welledor.model;

import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;

public class Spannable {
    private TypefaceFactory.FontTypeFace fontTypeFace;
    private String parentText;
    private String text;

    private boolean isLink;
    private int linkColor;

    private String url;

    /**
     * Starts at 0.0f, and the constructor does not set it, so only setRelativeSpan changes it.
     */
    private float relativeSpan = 0.0f;

    public TypefaceFactory.FontTypeFace getFontTypeFace() {
        return fontTypeFace;
    }

    public void setFontTypeFace(TypefaceFactory.FontTypeFace fontTypeFace) {
        this.fontTypeFace = fontTypeFace;
    }

    /**
     * Uses the first occurrence only: for parent "a b a" and text "a" it returns 0, and it returns
     * -1 when the text is absent.
     */
    public int getStartIndex() {
        return parentText.indexOf(text);
    }

    /**
     * Repeats the same indexOf and adds the text length, so an absent three-letter text gives -1 +
     * 3 = 2. Both parentText and text must be non-null.
     */
    public int getEndIndex(){
        return parentText.indexOf(text) + text.length();
    }

    public boolean isLink() {
        return isLink;
    }

    public void setLink(boolean link) {
        isLink = link;
    }

    public int getLinkColor() {
        return linkColor;
    }

    public void setLinkColor(int linkColor) {
        this.linkColor = linkColor;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getParentText() {
        return parentText;
    }

    public void setParentText(String parentText) {
        this.parentText = parentText;
    }

    public float getRelativeSpan() {
        return relativeSpan;
    }

    public void setRelativeSpan(float relativeSpan) {
        this.relativeSpan = relativeSpan;
    }

    public Spannable(TypefaceFactory.FontTypeFace fontTypeFace, String parentText, String text, boolean isLink, int linkColor, String url) {
        this.fontTypeFace = fontTypeFace;
        this.isLink = isLink;
        this.linkColor = linkColor;
        this.parentText = parentText;
        this.text = text;
        this.url = url;

    }
}
