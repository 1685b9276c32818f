/*
 * A single callback that reports a new width and height as ints.
 */
package welledor.android.com.welledor.presentation.ui.b;

public interface SizeChangeListener {
    public void onSizeChanged(int newWidth, int newHeight);
}
