/*
 * Groups the state of a survey walk-through: the list of questions, an array of answers, the
 * current question index and flags for navigation direction, adding, restoring instance state and
 * conditionals, so all of it can be passed as one object. It has no logic beyond getters and
 * setters.
 */
package welledor.android.com.welledor.model;

import java.util.List;

public class QuestionParams {

    /**
     * The setters store the caller's list and array themselves, so later changes made through
     * either reference are seen by both.
     */
    private List<QuestionItem> questionItems;
    private String[] answerArray;
    private int currentQuestion;
    private boolean add;
    private boolean isNext;
    private boolean restoreInstanceStateFlag;
    private boolean conditionals;

    public List<QuestionItem> getQuestionItems() {
        return questionItems;
    }

    public void setQuestionItems(List<QuestionItem> questionItems) {
        this.questionItems = questionItems;
    }

    public String[] getAnswerArray() {
        return answerArray;
    }

    public void setAnswerArray(String[] answerArray) {
        this.answerArray = answerArray;
    }

    public int getCurrentQuestion() {
        return currentQuestion;
    }

    public void setCurrentQuestion(int currentQuestion) {
        this.currentQuestion = currentQuestion;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public boolean isNext() {
        return isNext;
    }

    public void setNext(boolean next) {
        isNext = next;
    }

    public boolean isRestoreInstanceStateFlag() {
        return restoreInstanceStateFlag;
    }

    public void setRestoreInstanceStateFlag(boolean restoreInstanceStateFlag) {
        this.restoreInstanceStateFlag = restoreInstanceStateFlag;
    }

    public boolean isConditionals() {
        return conditionals;
    }

    public void setConditionals(boolean conditionals) {
        this.conditionals = conditionals;
    }
}
