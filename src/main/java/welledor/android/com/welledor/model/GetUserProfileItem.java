/*
 * Carries the profile response as read-only data. There are no setters and no constructor
 * arguments, so the only values are the ones Gson writes while parsing.
 */
package welledor.android.com.welledor.model;

import java.util.List;

/**
 * The user's profile as the server returns it; Gson fills the fields by their JSON names.
 */
public class GetUserProfileItem {

    private String name;
    private String age_group;
    /**
     * Null when the response lacks the key, because Gson leaves unmatched fields at their
     * defaults. Callers must check it before iterating.
     */
    private List<AgeRange> age_range;
    private String birthday;
    private String primary_email;
    private String primary_phone;
    private String primary_address;
    private String gender;
    private String zip;
    private String city;
    private String country;
    /**
     * Each flag is false when its key is missing, so an absent value reads the same as an explicit
     * false.
     */
    private boolean profile_verified;
    private boolean verified;
    private boolean city_verified;
    private boolean age_verified;
    private boolean gender_present;

    public String getName() {
        return name;
    }

    public String getAge_group() {
        return age_group;
    }

    public List<AgeRange> getAge_range() {
        return age_range;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getPrimary_email() {
        return primary_email;
    }

    public String getPrimary_phone() {
        return primary_phone;
    }

    public String getPrimary_address() {
        return primary_address;
    }

    public String getGender() {
        return gender;
    }

    public String getZip() {
        return zip;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public boolean isProfile_verified() {
        return profile_verified;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isCity_verified() {
        return city_verified;
    }

    public boolean isAge_verified() {
        return age_verified;
    }

    public boolean isGender_present() {
        return gender_present;
    }
}
