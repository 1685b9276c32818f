/*
 * Sets the question as the title and lists its answers, taken from the intent that createIntent
 * builds, one row each. Tapping a row returns RESULT_OK with the row's position as selected_answer
 * and closes the screen; leaving with Back returns no data.
 */
package com.privinex.sdk.ui.education;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/** Lists a question's answers; the chosen position returns as selected_answer. */
public class AnswerChooserActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    static Intent createIntent(Context context, String question, ArrayList<String> answers) {
        return new Intent(context, AnswerChooserActivity.class).putExtra("question", question).putStringArrayListExtra("answers", answers);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("question"));
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, getIntent().getStringArrayListExtra("answers")));
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is zero-based and matches the order of the answers list, so the third row
        // returns 2.
        setResult(RESULT_OK, new Intent().putExtra("selected_answer", position));
        finish();
    }
}
