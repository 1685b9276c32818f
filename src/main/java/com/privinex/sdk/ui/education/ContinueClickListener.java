/*
 * Forwards a click on the continue button to the fragment's listener, passing the fragment's
 * index.
 */
package com.privinex.sdk.ui.education;

import android.view.View;

class ContinueClickListener implements View.OnClickListener {
    final HighestEducationFragment fragment;

    ContinueClickListener(HighestEducationFragment fragment) {
        super();
        this.fragment = fragment;

    }
    @Override
    public void onClick(View view) {
        fragment.listener.onContinue(fragment.index);
    }
}
