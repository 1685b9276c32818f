package com.privinex.sdk.ui.education;

import android.view.View;

/** Opens the answer chooser for the fragment's question; the choice comes back as request 50. */
class AnswerClickListener implements View.OnClickListener {
    final HighestEducationFragment fragment;

    AnswerClickListener(HighestEducationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivityForResult(AnswerChooserActivity.createIntent(view.getContext(), fragment.question, fragment.answers), 50);
    }
}
