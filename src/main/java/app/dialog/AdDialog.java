package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Ad Dialog interface extending the {@link DialogInterface} for showing ad dialogs.
 */
public abstract class AdDialog implements DialogInterface {

	/**
	 * Free slot for callers; nothing in this class reads it.
	 */
	private Object tag;

	/**
	 * Return the tag on the Dialog.
	 *
	 * @return the tag attached to the Dialog
	 */
	public Object getTag() {
		return tag;
	}

	/**
	 * Set the tag on the Dialog.
	 *
	 * @param tag the tag to set to the Dialog
	 */
	public void setTag(Object tag) {
		this.tag = tag;
	}

	/**
	 * Set a listener for the dialog's dismissal.
	 *
	 * @param listener to be calledback when the dialog has been dismissed
	 */
	public abstract void setDismissListener(OnDismissListener listener);

	public abstract void show(Context context, boolean landscape);

	public abstract boolean isShowing();

	/**
	 * Redeclared abstract so every subclass must implement cancel itself.
	 */
	@Override
	public abstract void cancel();

    /**
     * Each dialog exposes its loader and creative so callers can attach listeners to both.
     */
    public abstract AdLoader getLoader();

    public abstract AdCreative getCreative();
}
