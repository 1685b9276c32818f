/*
 * Holds one education entry of a form: qualification name and id, subject id, passing year and
 * specialization, plus an applicable flag that decides which fields matter. isFilled and
 * getJsonObject both branch on that flag. A non-applicable entry counts as complete and is sent
 * with a blank subject and year. The numeric views of the year and the qualification id parse the
 * stored strings and fall back to 0.
 */
package welledor.android.com.welledor.model;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Education {

    private String qualification_name;
    private boolean applicable;
    private String passing_year;
    private String specialization;
    private String subject_id;
    private String qualification_id;


    /**
     * subject_id and qualification_id stay null until their setters are called.
     */
    public Education(String qualification_name, boolean applicable, String passing_year, String specialization) {
        this.qualification_name = qualification_name;
        this.applicable = applicable;
        this.passing_year = passing_year;
        this.specialization = specialization;
    }

    public String getQualification_name() {
        return this.qualification_name;
    }

    public void setQualification_name(String qualification_name) {
        this.qualification_name = qualification_name;
    }

    public boolean isApplicable() {
        return this.applicable;
    }

    public void setApplicable(boolean applicable) {
        this.applicable = applicable;
    }

    public String getPassing_year() {
        return this.passing_year;
    }

    /**
     * Returns 0 for null, an empty string, the text "null" in any case, or anything parseInt
     * rejects. For example, "2015" gives 2015, while " 2015" or "2015a" gives 0.
     */
    public int getPassingYear(){
        int year = 0;

        try{
            if(this.passing_year!=null && !this.passing_year.equalsIgnoreCase("")
                    && !this.passing_year.equalsIgnoreCase("null"))
            year = Integer.parseInt(passing_year);
        }catch (Exception e){

        }

        return year;
    }

    public void setPassing_year(String passing_year) {
        this.passing_year = passing_year;
    }

    public String getSpecialization() {
        return this.specialization;
    }

    public void setSpecialization(String specialization) {
        this.specialization = specialization;
    }

    public Education() {
    }

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getQualification_id() {
        return qualification_id;
    }

    /**
     * A null id makes parseInt throw, and the catch turns that into 0, the same result as for
     * non-numeric text.
     */
    public int getQualificationId(){
        int id = 0;

        try{
            id = Integer.parseInt(this.qualification_id);
        }catch (Exception e){

        }

        return id;
    }

    public void setQualification_id(String qualification_id) {
        this.qualification_id = qualification_id;
    }

    /**
     * For an applicable entry, only passing_year and specialization are checked; the ids and the
     * qualification name are not required.
     */
    public boolean isFilled() {

        if (!applicable) {
            return true;
        } else {
            if (!isStringEmpty(passing_year)
                    && !isStringEmpty(specialization)
                    ) {
                return true;
            }
        }

        return false;
    }


    /**
     * Treats the literal text "null", in any case, as empty, along with null and "".
     */
    public boolean isStringEmpty(String str) {
        if (str == null || str.isEmpty() || str.equalsIgnoreCase("") || str.equalsIgnoreCase("null")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null if building the object throws. The applicable flag is sent as the string "true"
     * or "false", and year is the raw passing_year text, not the parsed int.
     */
    public JSONObject getJsonObject() {

        JSONObject jsonObject;
        Map<String, String> params = new HashMap<>();

        try {
            if (applicable) {
                params.put("subject_id", getSubject_id());
                params.put("year", getPassing_year());
                params.put("qualification_id", getQualification_id());
                params.put("applicable", "true");
            } else {
                params.put("subject_id", "");
                params.put("year", "");
                params.put("qualification_id", getQualification_id());
                params.put("applicable", "false");
            }

            jsonObject = new JSONObject(params);
        } catch (Exception e) {
            e.printStackTrace();
            jsonObject = null;
        }

        return jsonObject;
    }


}
