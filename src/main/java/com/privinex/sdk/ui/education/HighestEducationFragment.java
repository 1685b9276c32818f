/*
 * Shows the highest-education survey question as one page of a sequence. The question text comes
 * from the fragment arguments and the answer labels from a string array resource. The chosen
 * answer index is kept in the AdscendSession singleton, so it survives the view being rebuilt. A
 * choice returned to onActivityResult under request code 50 is shown and enables continue, and the
 * continue and previous buttons report this page's index to the fragment's listener.
 */
package com.privinex.sdk.ui.education;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.privinex.sdk.rest.AdscendSession;

import java.util.ArrayList;
import java.util.Arrays;

public class HighestEducationFragment extends BaseFragment {

    private Button answerButton;
    private Button continueButton;

    public HighestEducationFragment() {
        // Selects element 1 of the questions_list argument as this page's question.
        questionIndex = 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            index = getArguments().getInt("index");
            String[] answerStrings = getResources().getStringArray(com.privinex.sdk.R.array.survey_profile_highest_education);
            answers = new ArrayList<String>(Arrays.asList(answerStrings));
            // The questions_list argument must hold at least two entries, since element
            // questionIndex is read.
            question = (String) getArguments().getStringArrayList("questions_list").get(questionIndex);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(com.privinex.sdk.R.layout.adscend_fragment_highest_education, container, false);

        ((TextView) view.findViewById(com.privinex.sdk.R.id.adscend_fragment_highest_education_questionno)).setText(String.format(questionNoFormat, index - 1));
        ((TextView) view.findViewById(com.privinex.sdk.R.id.adscend_fragment_highest_education_question)).setText(question);


        continueButton = (Button) view.findViewById(com.privinex.sdk.R.id.adscend_fragment_highest_education_continuebtn);
        continueButton.setOnClickListener(new ContinueClickListener(this));

        ((Button) view.findViewById(com.privinex.sdk.R.id.adscend_fragment_highest_education_previousbtn)).setOnClickListener(new PreviousClickListener(this));

        answerButton = (Button) view.findViewById(com.privinex.sdk.R.id.adscend_fragment_highest_education_answerbtn);
        answerButton.setOnClickListener(new AnswerClickListener(this));

        // A value of -1 means no answer is chosen yet: continue stays disabled and the answer
        // button uses the light text colour until a choice arrives. Otherwise the stored index
        // selects the label, so it must lie within the answers list.
        if (AdscendSession.getInstance().highestEducationIndex != -1) {
            answerButton.setText(answers.get(AdscendSession.getInstance().highestEducationIndex));
        } else {
            continueButton.setEnabled(false);
            answerButton.setTextColor(ContextCompat.getColor(getContext(), com.privinex.sdk.R.color.light_text_color));
        }

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // See which child activity is calling us back.
        if (requestCode == 50) {
            if (resultCode == Activity.RESULT_OK) {
                // The selected_answer extra is an index into answers; storing it in the session
                // lets a rebuilt view restore the label.
                int x = data.getExtras().getInt("selected_answer");

                answerButton.setText(answers.get(x));
                AdscendSession.getInstance().highestEducationIndex = x;
                continueButton.setEnabled(true);
                answerButton.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));

                Log.d(TAG, "user made a choice: " + x);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.d(TAG, "User did not choose anything");
            }
        }
    }


}
