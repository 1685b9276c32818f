/*
 * Declares an empty package-private class with no members of any kind.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

class AdapterMarkerC {
}
