/*
 * Holds one survey question: its type, title and help text, its choices, its grid rows and
 * columns, its numeric bound and scale labels, and its place in a parent and child branching tree.
 * It travels between screens as a Parcelable, so writeToParcel and the Parcel constructor must
 * handle fields in the same order. CREATOR hooks that constructor into Android's unparcelling. The
 * bound and label accessors delegate to nested objects, and parent_id starts at -1 in both
 * constructors.
 */
package welledor.android.com.welledor.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Survey question passed between screens as a Parcelable.
 */
public class QuestionItem implements Parcelable {
    private String type_name;
    private boolean is_required;
    private int type;
    private String title;
    private String help_text;
    private List<String> choices;
    private boolean has_other_option;
    private Bound bound;
    private Label label;
    private List<String> columns;
    private List<String> rows;
    private boolean includesYear;
    private boolean isOtherSelected;
    /**
     * -1 marks a question without a parent; both constructors start from this value.
     */
    private int parent_id;
    /**
     * Zero-based position, shown plus one by getQuestionString.
     */
    private int position;
    private int qid;
    private boolean child_question;
    /**
     * A non-empty list marks this question as a parent (see isParent).
     */
    private List<Integer> choices_action;
    private boolean isSelectedChild;
    private boolean hasSelectedChild;
    private boolean isLastChild;
    private boolean isLastParent;

    public String getTypeName() {
        return type_name;
    }

    public void setTypeName(String type_name) {
        this.type_name = type_name;
    }

    public boolean isRequired() {
        return is_required;
    }

    public void setIsRequired(boolean is_required) {
        this.is_required = is_required;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Adds one to the zero-based position, so position 0 with title "Age" gives "1. Age".
     */
    public String getQuestionString() { return ((getQuestionNumber() + 1) + ". " + getTitle());}

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHelpText() {
        return help_text;
    }

    public void setHelpText(String help_text) {
        this.help_text = help_text;
    }

    public List<String> getChoices() {
        return choices;
    }

    public void setChoices(List<String> choices) {
        this.choices = choices;
    }

    public boolean isHasOtherOption() {
        return has_other_option;
    }

    public void setHasOtherOption(boolean has_other_option) {
        this.has_other_option = has_other_option;
    }

    /**
     * Delegates to bound and throws NullPointerException when none is set, as after the
     * no-argument constructor; the upper-bound accessors and the setters behave the same way.
     */
    public int getLowerBound() {
        return bound.getLowerBound();
    }

    public void setLowerBound(int lowerBound) {
        this.bound.setLowerBound(lowerBound);
    }

    public int getUpperBound() {
        return bound.getUpperBound();
    }

    public void setUpperBound(int upperBound) {
        this.bound.setUpperBound(upperBound);
    }

    /**
     * Throws NullPointerException when label is null; an unparcelled item always has a Label,
     * since its constructor builds one.
     */
    public String getRightLabel() {
        return label.getRight_label();
    }

    public String getLeftLabel() {
        return label.getLeft_label();
    }

    public List<String> getColumns() {
        return columns;
    }

    public void setColumns(List<String> columns) {
        this.columns = columns;
    }

    public List<String> getRows() {
        return rows;
    }

    public void setRows(List<String> rows) {
        this.rows = rows;
    }

    public boolean isIncludesYear() {
        return includesYear;
    }

    public void setIncludesYear(boolean includesYear) {
        this.includesYear = includesYear;
    }

    public boolean isOtherSelected() {
        return isOtherSelected;
    }

    public void setOtherSelected(boolean otherSelected) {
        isOtherSelected = otherSelected;
    }

    public int getParentQuestionId() {
        return parent_id;
    }

    public void setParentQuestionId(int parentQuestionIDNumber) {
        this.parent_id = parentQuestionIDNumber;
    }

    public QuestionItem() {
        parent_id = -1;
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone shifts
     * every later field.
     */
    QuestionItem(Parcel in) {
        parent_id = -1;
        type_name = in.readString();
        is_required = in.readByte() != 0;
        type = in.readInt();
        title = in.readString();
        help_text = in.readString();
        choices = new ArrayList<String>();
        // A list written as null comes back as null, so the fresh list assigned just before does
        // not survive in that case.
        choices = in.readArrayList(String.class.getClassLoader());
        has_other_option = in.readByte() != 0;
        // Null if a null Bound was written.
        bound = in.readParcelable(Bound.class.getClassLoader());
        columns = new ArrayList<String>();
        columns = in.readArrayList(String.class.getClassLoader());
        rows = new ArrayList<String>();
        rows = in.readArrayList(String.class.getClassLoader());
        includesYear = in.readByte() != 0;
        position = in.readInt();
        qid = in.readInt();
        child_question = in.readByte() != 0;
        choices_action = new ArrayList<Integer>();
        choices_action = in.readArrayList(Integer.class.getClassLoader());
        // Replaces the -1 set at the top with the sent value.
        parent_id = in.readInt();
        isSelectedChild = in.readByte() != 0;
        hasSelectedChild = in.readByte() != 0;
        isLastChild = in.readByte() != 0;
        isLastParent = in.readByte() != 0;
        isOtherSelected = in.readByte() != 0;
        // Java evaluates arguments left to right, so the left label is read first and the right
        // second, matching writeToParcel; a null label arrives as a Label holding two nulls.
        label = new Label(in.readString(), in.readString());
    }

    @Override
    public int describeContents() {
        // Contents hold no file descriptors, so no flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type_name);
        dest.writeByte((byte) (is_required ? 1 : 0));
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(help_text);
        dest.writeList(choices);
        dest.writeByte((byte) (has_other_option ? 1 : 0));
        dest.writeParcelable(bound, flags);
        dest.writeList(columns);
        dest.writeList(rows);
        dest.writeByte((byte) (includesYear ? 1 : 0));
        dest.writeInt(position);
        dest.writeInt(qid);
        dest.writeByte((byte) (child_question ? 1 : 0));
        dest.writeList(choices_action);
        dest.writeInt(parent_id);
        dest.writeByte((byte) (isSelectedChild ? 1 : 0));
        dest.writeByte((byte) (hasSelectedChild ? 1 : 0));
        dest.writeByte((byte) (isLastChild ? 1 : 0));
        dest.writeByte((byte) (isLastParent ? 1 : 0));
        dest.writeByte((byte) (isOtherSelected ? 1 : 0));
        // A null label still writes two null strings, keeping the count of fields the reader
        // expects fixed.
        dest.writeString(label == null ? null : label.getLeft_label());
        dest.writeString(label == null ? null : label.getRight_label());
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild items and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public QuestionItem createFromParcel(Parcel in) {
            return new QuestionItem(in);
        }

        @Override
        public QuestionItem[] newArray(int size) {
            return new QuestionItem[size];
        }
    };

    public Bound getBound() {
        return bound;
    }

    public void setBound(Bound bound) {
        this.bound = bound;
    }

    public Label getLabel() {
        return label;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    public int getQuestionNumber() {
        return position;
    }

    public void setQuestionNumber(int questionNumber) {
        this.position = questionNumber;
    }

    public int getQid() {
        return qid;
    }

    public void setQid(int qid) {
        this.qid = qid;
    }

    public boolean isChild_question() {
        return child_question;
    }

    public void setChild_question(boolean child_question) {
        this.child_question = child_question;
    }

    public boolean isSelectedChild() {
        return isSelectedChild;
    }

    public void setIsSelectedChild(boolean isSelectedChild) {
        this.isSelectedChild = isSelectedChild;
    }

    public boolean isHasSelectedChild() {
        return hasSelectedChild;
    }

    public void setHasSelectedChild(boolean hasSelectedChild) {
        this.hasSelectedChild = hasSelectedChild;
    }

    public boolean isLastChild() {
        return isLastChild;
    }

    public void setIsLastChild(boolean isLastChild) {
        this.isLastChild = isLastChild;
    }

    public boolean isLastParent() {
        return isLastParent;
    }

    public void setIsLastParent(boolean isLastParent) {
        this.isLastParent = isLastParent;
    }

    /**
     * True when choices_action has at least one entry; null or empty gives false.
     */
    public boolean isParent() {
        if (choices_action != null && choices_action.size() > 0)
        return true;
        else
            return false;
    }

    public List<Integer> getChoices_action() {
        return choices_action;
    }

    public void setChoices_action(List<Integer> choices_action) {
        this.choices_action = choices_action;
    }
}
