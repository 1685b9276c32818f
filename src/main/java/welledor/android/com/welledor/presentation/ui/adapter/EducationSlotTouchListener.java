package welledor.android.com.welledor.presentation.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

import welledor.android.com.welledor.presentation.ui.b.FormListener;

/**
 * Reports a tap on txtYear's right-hand drawable as a change at this row position and slot.
 */
class EducationSlotTouchListener implements View.OnTouchListener {

    final EducationListAdapter.EducationViewHolder holder;
    final FormListener listener;
    final int position;
    final int slot;

    EducationSlotTouchListener(EducationListAdapter.EducationViewHolder holder, FormListener listener, int position, int slot) {
        this.holder = holder;
        this.listener = listener;
        this.position = position;
        this.slot = slot;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A hit means X within the field at or past its width minus right padding. For example,
            // width 500 and padding 60 give a hit from 440.
            if (event.getX() >= (holder.txtYear.getWidth() - holder.txtYear.getTotalPaddingRight())) {
                listener.onIndexChanged(position, slot);
                return true;
            }
        }
        return false;
    }
}
