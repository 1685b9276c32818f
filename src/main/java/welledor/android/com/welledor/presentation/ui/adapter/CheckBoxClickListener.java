/*
 * Click handler that reports a row position to a ResultCallback on each tap. The position is fixed
 * when the listener is built, so a tap reports the index the row had at that moment, not its
 * current one.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.view.View;

import welledor.android.com.welledor.presentation.ui.b.ResultCallback;

class CheckBoxClickListener implements View.OnClickListener {

    final MultipleChoiceCheckBoxQuestionAdapter.CheckViewHolder holder;
    final ResultCallback listener;
    final int position;

    CheckBoxClickListener(
            MultipleChoiceCheckBoxQuestionAdapter.CheckViewHolder holder,
            ResultCallback listener,
            int position) {
        this.holder = holder;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A null callback makes each tap throw, so the creator must pass a non-null listener.
        listener.onResult(position);
    }
}
