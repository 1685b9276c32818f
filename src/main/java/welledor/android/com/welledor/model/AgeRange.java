package welledor.android.com.welledor.model;

/**
 * One age group offered by the profile response's age_range list: the id that the profile stores
 * as age_group, and the label shown in the spinner.
 */
public class AgeRange {
    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
