/*
 * Disables the widget and its toggle button while the watched view is visible, and re-enables both
 * when it is hidden. Neither can be used while that view shows.
 */
package com.b.f;

import com.b.j.ViewEvents;

class ButtonToggleListener implements ViewEvents.VisibilityListener {

    final FloatingWidget widget;

    ButtonToggleListener(FloatingWidget widget) {
        this.widget = widget;
    }

    @Override
	public void onVisibilityChanged(boolean isVisible)
	{
		if(isVisible)
		{
			widget.setEnabled(false);
			widget.toggleButton.setEnabled(false);
		}
		else
		{
			widget.setEnabled(true);
			widget.toggleButton.setEnabled(true);
		}
	}
}
