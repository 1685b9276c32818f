/*
 * Callbacks a form uses to report field changes, each keyed by an int type: values, values at an
 * index, indexes, flags and errors.
 */
package welledor.android.com.welledor.presentation.ui.b;

public interface FormListener {
    public void onValueChanged(int type, String val);

    public void onValueChangedAt(int type, String val, int index);

    public void onIndexChanged(int type, int index);

    public void onFlagChanged(int type, boolean val);

    public void onFieldError(int type, String error);
}
