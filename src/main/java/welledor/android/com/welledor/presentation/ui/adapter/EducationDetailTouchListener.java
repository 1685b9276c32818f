/*
 * Touch handler for an education row that treats a finger lift near the right edge of the row's
 * txtYear field as a tap on its trailing drawable. On such a hit it forwards the row position, the
 * entry's specialization and its qualification id to a FormListener and consumes the event.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

import welledor.android.com.welledor.model.Education;
import welledor.android.com.welledor.presentation.ui.b.FormListener;

class EducationDetailTouchListener implements View.OnTouchListener {

    final EducationListAdapter.EducationViewHolder holder;
    final FormListener listener;
    final int position;
    final Education education;

    EducationDetailTouchListener(EducationListAdapter.EducationViewHolder holder, FormListener listener, int position, Education education) {
        this.holder = holder;
        this.listener = listener;
        this.position = position;
        this.education = education;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the lift is tested, so the press and moves before it reach the view's own handling
        // unchanged.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Same test as the slot listener: X within the field at or beyond txtYear's width less
            // its right padding.
            if (event.getX() >= (holder.txtYear.getWidth() - holder.txtYear.getTotalPaddingRight())) {
                // Clicked on Drawable
                listener.onValueChangedAt(position, education.getSpecialization(), education.getQualificationId());
                // Returning true consumes the lift. With width 320 and right padding 48, a lift at
                // X 300 is a hit and the view does not act on it.
                return true;
            }
        }
        // Lifts left of the edge and all other actions return false, so the field keeps its normal
        // touch behavior.
        return false;
    }
}
