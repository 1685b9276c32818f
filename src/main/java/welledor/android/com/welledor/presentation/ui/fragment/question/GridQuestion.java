/*
 * Asks one sub-question per row, each answered by picking one label from a shared set of columns,
 * in a ListView backed by GridQuestionAdapter. Picks arrive through onPositionChanged and are kept
 * in answers, one slot per row. buildAnswerJson, validate and restoreAnswer all read or write that
 * array. The saved answer is replayed in onResume, after the adapter exists, and is a JSON object
 * that maps the question number to an array of column labels, one per row.
 */
package welledor.android.com.welledor.presentation.ui.fragment.question;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.presentation.ui.activities.Form;
import welledor.android.com.welledor.presentation.ui.adapter.GridQuestionAdapter;
import welledor.android.com.welledor.presentation.ui.b.IndexChangeListener;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;

public class GridQuestion extends QuestionFragment implements IndexChangeListener {

    @Bind(R.id.rvChoiceList)
    ListView rvChoiceList;

    @Bind(R.id.tvRequired)
    TextView tvRequired;

    @Bind(R.id.tvQuestion)
    StyledTextView tvQuestion;

    private int rowCount;
    /**
     * Created lazily with rowCount slots; null marks a row never touched, and an empty string
     * marks a row set back to Select.
     */
    private String[] answers;
    private List<String> columns;
    GridQuestionAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_grid_question, container, false);

        ButterKnife.bind(this, v);

        tvQuestion.setFontTypeFace(TypefaceFactory.FontTypeFace.BLACK);

        columns = question.getColumns();

        // Column 0 is a "Select" placeholder meaning no answer
        if (!columns.contains("Select")) {
            // Put at the front so column index 0 means no answer; the contains check stops a
            // second insert.
            columns.add(0, "Select");
        }

        rowCount = question.getRows().size();

        if (question.isRequired()) {
            tvRequired.setVisibility(View.VISIBLE);
        } else {
            tvRequired.setVisibility(View.GONE);
        }

        // The host activity must be a Form, or this cast throws.
        int themeColor = ((Form) getActivity()).getThemeColor();
        adapter = new GridQuestionAdapter(question.getRows(), columns, getActivity(), this,themeColor);
        rvChoiceList.setAdapter(adapter);
        rvChoiceList.setScrollingCacheEnabled(false);

        tvQuestion.setText(question.getQuestionString());

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. answers is only allocated when null, so earlier picks survive and
        // the stored ones are written over them.
        restoreAnswer();
    }

    @Override
    public JSONObject buildAnswerJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A grid never touched is saved as a plain empty string rather than an array.
            // Otherwise untouched rows become empty strings, e.g. three rows with only the middle
            // one set give ["", "Agree", ""].
            if (answers == null) {
                jsonObject.put(String.valueOf(question.getQuestionNumber()), "");
            } else {

                JSONArray jsonArray = new JSONArray();

                for (int i = 0; i < answers.length; i++) {

                    if (answers[i] != null) {
                        jsonArray.put(answers[i]);
                    } else {
                        jsonArray.put("");
                    }
                }
                jsonObject.put(String.valueOf(question.getQuestionNumber()), jsonArray);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    @Override
    public boolean validate() {

        boolean valid = false;

        if (question.isRequired()) {
            // A required grid passes only when all rowCount rows hold a non-empty label. A failure
            // switches the adapter into its error display and shows a toast. Optional grids always
            // pass.
            if (answers == null || answers.length <= 0 || answers.length != rowCount) {
                adapter.enableErrors();
                adapter.notifyDataSetChanged();
                Toast.makeText(getActivity(), ErrorMessages.requiredMessage, Toast.LENGTH_SHORT).show();

            } else {

                for (int i = 0; i < rowCount; i++) {
                    if (answers[i] == null || answers[i].equalsIgnoreCase("")) {
                        adapter.enableErrors();
                        adapter.notifyDataSetChanged();
                        Toast.makeText(getActivity(), ErrorMessages.requiredMessage, Toast.LENGTH_SHORT).show();
                        return valid;
                    }
                }
                return true;
            }
        } else {
            return true;
        }
        return valid;
    }

    @Override
    public void restoreAnswer() {

        if (userAnswer != null && !(userAnswer.equalsIgnoreCase(""))) {

            try {

                JSONObject jsonObject = new JSONObject(userAnswer);

                // Throws, and is only logged, when the saved value is the plain empty string
                // written for an untouched grid, so nothing is restored.
                JSONArray jsonArray = jsonObject.getJSONArray(String.valueOf(question.getQuestionNumber()));

                if (answers == null) {
                    this.answers = new String[rowCount];
                }

                for (int i = 0; i < jsonArray.length(); i++) {
                    String answer = jsonArray.getString(i);

                    // Stored labels are matched back to column indices; a label no longer among
                    // the columns is skipped, and that row keeps its current value.
                    int index = columns.indexOf(answer);

                    if (index > -1) {
                        adapter.setSelection(i, index);
                        answers[i] = columns.get(index);
                    }
                }

                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void clearAnswer() {

    }

    @Override
    public void onPositionChanged(int rowPosition, int colPosition) {
        if (answers == null) {
            answers = new String[rowCount];
        }

        // Column 0 is the Select placeholder, so it clears the row; a negative column leaves the
        // row unchanged.
        if (colPosition == 0) {
            answers[rowPosition] = "";
        } else if (colPosition > 0) {
            answers[rowPosition] = this.columns.get(colPosition);
        }
    }
}
