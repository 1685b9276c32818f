/*
 * A single callback that reports a selected item's string code and int type.
 */
package welledor.android.com.welledor.presentation.ui.b;

public interface ItemSelectionListener {
    public void onItemChanged(String code, int type);
}
