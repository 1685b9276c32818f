/*
 * Holds one employment entry as strings, with display names stored alongside the designation,
 * occupation state and department ids.
 */
package welledor.android.com.welledor.model;

public class EmploymentItem {

    private String department;
    private String current_occupation_state;
    private String designation;
    private String salary;
    private String org_emp_strength;
    /**
     * The three id fields have plain getters that may return null. The name fields are different:
     * their getters turn null into an empty string.
     */
    private String designation_id, occupation_state_id, department_id;

    public String getDesignation_id() {
        return designation_id;
    }

    public void setDesignation_id(String designation_id) {
        this.designation_id = designation_id;
    }

    public String getOccupation_state_id() {
        return occupation_state_id;
    }

    public void setOccupation_state_id(String occupation_state_id) {
        this.occupation_state_id = occupation_state_id;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    /**
     * Setters store null as given. This getter and the other name getters below put "" in its
     * place only when the value is read, so callers never get null from them.
     */
    public String getOrg_emp_strength() {
        return org_emp_strength==null?"":org_emp_strength;
    }

    public void setOrg_emp_strength(String mOrg_emp_strength) {
        this.org_emp_strength = mOrg_emp_strength;
    }

    public String getSalary() {
        return salary==null?"":salary;
    }

    public void setSalary(String mSalary) {
        this.salary = mSalary;
    }

    public String getDesignation() {
        return designation==null?"":designation;
    }

    public void setDesignation(String mDesignations) {
        this.designation = mDesignations;
    }

    public String getCurrent_occupation_state() {
        return current_occupation_state==null?"":current_occupation_state;
    }

    public void setCurrent_occupation_state(String mCurrent_occupation_state) {
        this.current_occupation_state = mCurrent_occupation_state;
    }

    public String getDepartment() {
        return department==null?"":department;
    }

    public void setDepartment(String mDepartment) {
        this.department = mDepartment;
    }


}
