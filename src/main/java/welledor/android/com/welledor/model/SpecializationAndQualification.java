/*
 * Pairs two DataList lists, qualifications and subjects. The specialization getter and setter read
 * and write the subjects field, so both names refer to one list. The no-argument constructor
 * leaves both lists null.
 */
package welledor.android.com.welledor.model;

import java.util.List;

public class SpecializationAndQualification {
    List<DataList> qualifications;
    List<DataList> subjects;

    public SpecializationAndQualification(List<DataList> qualifications, List<DataList> subjects) {
        this.qualifications  = qualifications;
        this.subjects        = subjects;
    }

    public SpecializationAndQualification() {}

    public List<DataList> getQualifications() {
        return qualifications;
    }

    public void setQualifications(List<DataList> qualifications) {
        this.qualifications = qualifications;
    }

    public List<DataList> getSpecialization() {
        return subjects;
    }

    public void setSpecialization(List<DataList> subjects) {
        this.subjects = subjects;
    }
}
