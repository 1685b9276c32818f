/*
 * Selection handler for one grid question's dropdown. When an option is picked, it turns the shown
 * text white and records the choice in the GridQuestionAdapter. It then reports the question
 * position and option index to the adapter's answerListener.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;

class GridQuestionSelectedListener implements AdapterView.OnItemSelectedListener {

    final GridQuestionAdapter adapter;
    final int position;

    GridQuestionSelectedListener(GridQuestionAdapter adapter, int index) {
        this.adapter = adapter;
        this.position = index;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapter, View child, int index, long itemId) {
        // The parameter named adapter shadows the field, which is why the field is reached through
        // this.adapter below. The first child must be a StyledTextView, or the cast throws.
        StyledTextView selection = (StyledTextView) adapter.getChildAt(0);
        selection.setTextColor(Color.WHITE);
        // The question index comes first and the chosen option index second; the same order goes
        // to onPositionChanged.
        this.adapter.setSelection(position, index);
        this.adapter.answerListener.onPositionChanged(position, index);
    }


    /**
     * Clearing the selection changes nothing, so the last recorded answer stays.
     */
    @Override
    public void onNothingSelected(AdapterView<?> view) {

    }
}
