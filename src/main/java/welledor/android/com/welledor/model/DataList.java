package welledor.android.com.welledor.model;

/**
 * One entry of a lookup list (a city, qualification, subject, department...); subjects also name their qualification.
 */
public class DataList {

    private String id;
    private String name;
    private int qualification_id;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getQualification_id() {
        return qualification_id;
    }
}
