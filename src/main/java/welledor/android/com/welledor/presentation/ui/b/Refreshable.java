/*
 * A single callback with no arguments that asks the implementer to refresh.
 */
package welledor.android.com.welledor.presentation.ui.b;

public interface Refreshable {
    public void refresh();
}
