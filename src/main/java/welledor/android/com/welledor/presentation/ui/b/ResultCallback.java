/*
 * A single callback that receives an untyped result, which implementers must cast themselves.
 */
package welledor.android.com.welledor.presentation.ui.b;

public interface ResultCallback {
    public void onResult(Object resp);
}
