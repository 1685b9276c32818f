/*
 * A single callback that reports a new position together with an id.
 */
package welledor.android.com.welledor.presentation.ui.b;

public interface IndexChangeListener {
    public void onPositionChanged(int index, int id);
}
