package welledor.android.com.welledor.storage;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.api.ApiClient;
import welledor.android.com.welledor.api.ResponseParser;
import welledor.android.com.welledor.api.StatusCallback;
import welledor.android.com.welledor.contracts.QuestionApi;
import welledor.android.com.welledor.auth.google.GoogleAuthParams;
import welledor.android.com.welledor.model.QuestionItem;
import welledor.android.com.welledor.model.QuestionParams;
import welledor.android.com.welledor.model.ResponseStatus;

/**
 * Interface between API and questions
 */
public class QuestionListStore extends GoogleAuthParams implements QuestionApi, StatusCallback {
    /**
     * Static and shared; each loadQuestions call replaces it.
     */
    private static QuestionCallback callback;
    ApiClient apiClient = ApiClient.getInstance();
    WelledorApplication application = WelledorApplication.getInstance();
    private final ResponseParser parser = ResponseParser.getInstance();

    @Override
    public void deliverStatus(ResponseStatus responseStatus, int requestCode) {
        try {
            // Only a successful request with code 3 is cached. If parsing throws partway, the
            // earlier writes stay and the later ones are skipped.
            if (responseStatus.getStatus() == 200 &&
                    requestCode == 3) {
                storage.putBoolean("form_active", parser.isActive(responseStatus.getData()));
                storage.putInt("response_filling_time",  parser.getResponseFillingTime(responseStatus.getData()));
                saveQuestionListResponse(responseStatus.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when saving failed, so the caller always gets the response.
            callback.onQuestionResponse(responseStatus);
        }

    }

    /**
     * Save the question list response to shared preferences
     * @param questionListResponse question list response data
     */
    public void saveQuestionListResponse(String questionListResponse) {
        storage.putString("question_list_response", questionListResponse);
    }

    @Override
    public String getQuestionTitle() {
        // Returns the whole saved question-list response, or "" if none was saved.
        return storage.getString("question_list_response");
    }

    /**
     * Question numbers are used as list indices, so each item's number must equal its position.
     * The list must not be empty, and with conditionals it must hold at least one parent.
     */
    @Override
    public List<QuestionItem> sortQuestions(List<QuestionItem> questionItems, boolean conditionals) {
        if (conditionals) {
            List<QuestionItem> rawParentItems;
            rawParentItems = ResponseParser.getInstance().withoutChildQuestions(questionItems);
            QuestionItem lastParent = rawParentItems.get(rawParentItems.size() - 1);
            // [1] When conditional, and the last parent is the last question in the form
            if (lastParent.getQuestionNumber() == questionItems.size() - 1) {
                questionItems.get(lastParent.getQuestionNumber()).setIsLastParent(true);
            }
            // [2] When there are child question in form
            else {
                // get the last item in rawParent list, set as last parent
                // and mark the questions of its choice actions as last children
                questionItems.get(lastParent.getQuestionNumber()).setIsLastParent(true);
                // For example, if the last parent is 2 with choice actions [3, 4], question 2
                // becomes the last parent and questions 3 and 4 become the last children.
                List<Integer> choiceActions = lastParent.getChoices_action();
                for (int i = 0; i < choiceActions.size(); i++) {
                    questionItems.get(questionItems.get(choiceActions.get(i)).getQuestionNumber()).setIsLastChild(true);
                }
            }
        } else {
            questionItems.get(questionItems.size() - 1).setIsLastParent(true);
        }
        return questionItems;
    }

    @Override
    public QuestionItem createQuestion(QuestionParams questionParams) {
        List<QuestionItem> questionItems = questionParams.getQuestionItems();
        int currentQuestion = questionParams.getCurrentQuestion();
        boolean restoreInstanceState = questionParams.isRestoreInstanceStateFlag();
        boolean buttonAdd = questionParams.isAdd();
        boolean isFormContainsChild = questionParams.isConditionals();
        boolean buttonNext = questionParams.isNext();
        String[] userAnswers =  questionParams.getAnswerArray();
        QuestionItem questionItem = questionItems.get(currentQuestion);

        if (!restoreInstanceState) {
            if (buttonAdd) {
                questionItem = questionItems.get(currentQuestion);
            } else {
                if (isFormContainsChild) {
                    // case [1] Form contains child question(s)
                    if (buttonNext) {
                        // question to display when Next button is clicked
                        if (questionItem.isParent()) { // if current question index is [p, p, p]
                            if (questionItem.isHasSelectedChild()) { // and had selected a choice which has a question
                                // userAnswers[currentQuestion] is JSON keyed by question number.
                                // The result is null if there is no answer or the choice has no
                                // matching action.
                                questionItem = findChildQuestion(questionItems, questionItem,
                                        userAnswers[currentQuestion], currentQuestion);
                            } else {
                                // Null if the current question is the last one.
                                questionItem = findAdjacentQuestion(questionItems, buttonNext, currentQuestion);
                            }
                        } else { // if childQuestion index is [c, p, p, p, c], [c, c]
                            if (questionItem.isChild_question()) {
                                questionItem = findAdjacentQuestion(questionItems, buttonNext,
                                        currentQuestion);
                            } else { // index is [p, c, c, p]
                                // The current question must not be the last one.
                                questionItem = questionItems.get(currentQuestion + 1);
                            }
                        }

                    } else {
                        // question, answer, items to find parent/child
                        if (questionItem.isChild_question()) { // [y][c][z], questionItem is 'y'
                            // Null when the current question has no parent id.
                            questionItem = findParentQuestion(questionItems, currentQuestion);
                        } else { // when next is n[p][c]
                            questionItem = questionItems.get(currentQuestion - 1);
                            // Going back onto a child the user did not pick jumps to the parent's
                            // picked child instead. If that cannot be resolved, it falls back to
                            // the parent itself.
                            if (questionItem.isChild_question() && !questionItem.isSelectedChild()) {
                                QuestionItem workingParentQuestion = findParentQuestion(questionItems,
                                        currentQuestion - 1);
                                questionItem = findChildQuestion(questionItems,
                                        workingParentQuestion,
                                        userAnswers[workingParentQuestion.getQuestionNumber()],
                                        workingParentQuestion.getQuestionNumber());
                                if (questionItem == null)
                                    questionItem = workingParentQuestion;
                            }
                        }
                    }
                } else {
                    // case [2] Form contains no child question(s)
                    if (buttonNext) {
                        // Next must not be used on the last question, nor Back on the first.
                        questionItem = questionItems.get(currentQuestion + 1);
                    } else {
                        questionItem = questionItems.get(currentQuestion - 1);
                    }
                }
            }
        }
        return questionItem;
    }

    /**
     * Depending if forward or backward is clicked, questions navigation stops at the
     * first question that is a parent or not a child question (forward),
     * or at the first parent question (backward)
     *
     * @param buttonNext    if Next button is clicked
     * @return              the question navigation stopped at, else the last question checked
     */
    public QuestionItem findAdjacentQuestion(List<QuestionItem> questionItems,
                                             boolean buttonNext, int currentQuestion) {
        // Stays null when the loop never runs, for example Next from the last index. If no item
        // matches, the last item examined is returned.
        QuestionItem adjacentQuestionItem = null;
        if (buttonNext) { // when Next button is clicked, starts after the current question
            for (int i = currentQuestion + 1; i < questionItems.size(); i++) {
                adjacentQuestionItem = questionItems.get(i);
                if (adjacentQuestionItem.isParent() || !adjacentQuestionItem.isChild_question()) {
                    break;
                }
            }
        } else { // when Back button is clicked, starts from the previous question
            for (int i = currentQuestion - 1; i > -1; i--) {
                adjacentQuestionItem = questionItems.get(i);
                if (adjacentQuestionItem.isParent()) {
                    break;
                }
            }
        }
        return adjacentQuestionItem;
    }

    /**
     * Find a childquestion
     * @param questionItems raw questions
     * @param WQ            working questions
     * @param selectedChild user answers as JSON, keyed by question number
     * @param WQnumber      question number of WQ, used as the answer key
     * @return              the question of the chosen answer's choice action, or null
     */
    public QuestionItem findChildQuestion(List<QuestionItem> questionItems, QuestionItem WQ,
                                       String selectedChild, int WQnumber) {
        QuestionItem requiredQuestionItem = null;
        // Null or empty answers give null.
        if (selectedChild != null && !selectedChild.equalsIgnoreCase("")) {

            try {
                JSONObject user_answer = new JSONObject(selectedChild);
                // A missing key or a selection not among the choices (indexOf gives -1) throws,
                // and the empty catch turns either into a null result.
                String userSelection = user_answer.getString(String.valueOf(WQnumber)); // user answer for given children question
                int indexOfChoice = WQ.getChoices().indexOf(userSelection);
                // question the chosen answer leads to
                requiredQuestionItem = questionItems.get(WQ.getChoices_action().get(indexOfChoice));
            } catch (Exception e) {}



        }

        return requiredQuestionItem;
    }

    public QuestionItem findParentQuestion(List<QuestionItem> questionItems, int currentQuestion) {
        // A negative parent id means the question has no parent.
        int parentIndex = questionItems.get(currentQuestion).getParentQuestionId();
        QuestionItem parentQuestion = null;
        if (parentIndex > -1) {
            parentQuestion = questionItems.get(parentIndex);
        }
        return parentQuestion;
    }

    @Override
    public List<QuestionItem> filterQuestions(List<QuestionItem> questionItems, int currentQuestion, String buttonTag) {

        try {
            // This flag is set before anything can throw, so it stays set even when null is
            // returned.
            questionItems.get(currentQuestion).setHasSelectedChild(true);
            // Get current question and its choice actions
            QuestionItem selectedQuestionItem = questionItems.get(currentQuestion);
            List<Integer> choiceActions = selectedQuestionItem.getChoices_action();
            // Mark the question of the chosen answer as selected child, the others as not
            int index = selectedQuestionItem.getChoices().indexOf(buttonTag);
            for (int i = 0; i < choiceActions.size(); i++) {
                QuestionItem choiceQuestionItem = questionItems.get(choiceActions.get(i));
                if (index == i) {
                    questionItems.get(choiceQuestionItem.getQuestionNumber()).setIsSelectedChild(true);
                } else {
                    questionItems.get(choiceQuestionItem.getQuestionNumber()).setIsSelectedChild(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return questionItems;
    }

    @Override
    public boolean isAnswered(String answer) {
        // False when the answer is not JSON or has no "raw_data" object.
        boolean isAnswered = false;
        try {
            JSONObject jObject = new JSONObject(answer);
            jObject = jObject.getJSONObject("raw_data");
            isAnswered = parser.hasConditionals(jObject.toString());

        } catch (JSONException je) {
            je.printStackTrace();
            return false;
        }
        return isAnswered;

    }

    @Override
    public List<QuestionItem> getQuestions(String questionList) {
        List<QuestionItem> items;
        try {
            JSONObject jObject = new JSONObject(questionList);
            jObject = jObject.getJSONObject("raw_data");
            items = parser.parseQuestionItems(jObject.toString());

        } catch (JSONException je) {
            je.printStackTrace();
            return null;
        }
        return items;
    }

    @Override
    public void loadQuestions(QuestionCallback callBack) {
        callback = callBack;
        apiClient.getQuestionList(application.getApplicationContext(),this);
    }
}
