/*
 * Forwards a click on the previous button to the fragment's listener, passing the fragment's
 * index.
 */
package com.privinex.sdk.ui.education;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {
    final HighestEducationFragment fragment;

    PreviousClickListener(HighestEducationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.listener.onPrevious(fragment.index);
    }
}
