/*
 * Immutable pair of display text and a hint flag, both fixed at construction.
 */
package welledor.android.com.welledor.model;

public class SpinnerItem {
    private final boolean isHint;
    private final String text;

    public SpinnerItem(String text, boolean isHint) {
        this.isHint = isHint;
        this.text = text;
    }

    public String getItemString() {
        return text;
    }

    public boolean isHint() {
        return isHint;
    }
}
