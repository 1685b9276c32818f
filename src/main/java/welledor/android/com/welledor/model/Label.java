/*
 * Holds the two end captions of a scale question. The empty constructor leaves both null, the
 * two-argument one fills them, and no setters exist afterward.
 */
package welledor.android.com.welledor.model;

/**
 * The end labels of a scale question.
 */
public class Label {

    private String left_label;
    private String right_label;

    public Label() {
    }

    public Label(String left_label, String right_label) {
        this.left_label = left_label;
        this.right_label = right_label;
    }

    public String getLeft_label() {
        return left_label;
    }

    public String getRight_label() {
        return right_label;
    }
}
