/*
 * Declares a listener receiving a view's new visibility as a boolean.
 */
package com.b.j;

public class ViewEvents {
    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisible);
    }
}
