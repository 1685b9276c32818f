/*
 * Bundle of six DataList lists: departments, occupation states, designations, cities,
 * qualifications and subjects. Each list has a plain getter and setter, and there is no
 * constructor logic, so every list stays null until it is set.
 */
package welledor.android.com.welledor.model;

import java.util.List;

public class StaticDataLists {

    /**
     * The fields are package-private and start with a capital letter, unlike the setter
     * parameters. That difference is why each setter can assign without "this".
     */
    List<DataList> Departments;
    List<DataList> OccupationStates;
    List<DataList> Designations;
    List<DataList> Cities;
    List<DataList> Qualifications;
    List<DataList> Subjects;

    public List<DataList> getDepartments() {
        return Departments;
    }

    public void setDepartments(List<DataList> departments) {
        Departments = departments;
    }

    public List<DataList> getOccupationStates() {
        return OccupationStates;
    }

    public void setOccupationStates(List<DataList> occupationStates) {
        OccupationStates = occupationStates;
    }

    public List<DataList> getDesignations() {
        return Designations;
    }

    public void setDesignations(List<DataList> designations) {
        Designations = designations;
    }

    public List<DataList> getCities() {
        return Cities;
    }

    public void setCities(List<DataList> cities) {
        Cities = cities;
    }

    public List<DataList> getQualifications() {
        return Qualifications;
    }

    public void setQualifications(List<DataList> qualifications) {
        Qualifications = qualifications;
    }

    public List<DataList> getSubjects() {
        return Subjects;
    }

    public void setSubjects(List<DataList> subjects) {
        Subjects = subjects;
    }
}
