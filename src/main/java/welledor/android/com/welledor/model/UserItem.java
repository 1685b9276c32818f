/*
 * Mutable holder for the signed-in user. A caller fills it field by field through the setters and
 * reads it back through the getters, and the object does no validation, conversion or defaulting
 * of its own. Strings and lists start as null and flags as false until they are set.
 */
package welledor.android.com.welledor.model;

import java.util.List;

/**
 * The signed-in user's profile as the app holds it, built from the stored preferences.
 */
public class UserItem {

    private String name;
    private String email;
    private String gender;
    private String birthDay;
    private String age_group;
    /**
     * Kept apart from age_group. The single group string and the list of AgeRange entries are set
     * and read independently, and nothing in this class keeps them consistent.
     */
    private List<AgeRange> age_range;
    private String city;
    private String country;
    private String address;
    private String zip;
    private String phone;
    private String profilePic;
    private String fbUserId;
    private String fbAccessToken;
    /**
     * A string, not a parsed time, so any expiry check needs the caller to parse it.
     */
    private String fbAccessTokenExpireOn;
    private String authToken;
    /**
     * Verification flags start false, so an object whose flags were never copied in reports every
     * check as not passed.
     */
    private boolean phoneVerified;
    private boolean age_verified;
    private boolean gender_present;
    private boolean city_verified;
    /**
     * Written through setProfile_verified and read through isProfileVerified, whereas the other
     * flags' getters keep the underscore name.
     */
    private boolean profile_verified;
    /**
     * Null until setEducationList runs. getEducationList returns this same reference, not a copy.
     */
    private List<Education> educationList;
    private EmploymentItem employment;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getAge_group() {
        return age_group;
    }

    public void setAge_group(String age_group) {
        this.age_group = age_group;
    }

    public List<AgeRange> getAge_range() {
        return age_range;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list appear in
     * this object too.
     */
    public void setAge_range(List<AgeRange> age_range) {
        this.age_range = age_range;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setFbUserId(String fbUserId) {
        this.fbUserId = fbUserId;
    }

    public void setFbAccessToken(String fbAccessToken) {
        this.fbAccessToken = fbAccessToken;
    }

    public void setFbAccessTokenExpireOn(String fbAccessTokenExpireOn) {
        this.fbAccessTokenExpireOn = fbAccessTokenExpireOn;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public boolean isPhoneVerified() {
        return phoneVerified;
    }

    public void setPhoneVerified(boolean phoneVerified) {
        this.phoneVerified = phoneVerified;
    }

    public boolean isAge_verified() {
        return age_verified;
    }

    public void setAge_verified(boolean age_verified) {
        this.age_verified = age_verified;
    }

    public void setGender_present(boolean gender_present) {
        this.gender_present = gender_present;
    }

    public boolean isCity_verified() {
        return city_verified;
    }

    public void setCity_verified(boolean city_verified) {
        this.city_verified = city_verified;
    }

    public boolean isProfileVerified() {
        return profile_verified;
    }

    public void setProfile_verified(boolean profile_verified) {
        this.profile_verified = profile_verified;
    }

    public List<Education> getEducationList() {
        return educationList;
    }

    /**
     * Keeps the caller's list. Passing null clears the education entries, and adding to the list
     * that the getter returns changes what this object holds.
     */
    public void setEducationList(List<Education> educationList) {
        this.educationList = educationList;
    }

    public EmploymentItem getEmployment() {
        return employment;
    }

    /**
     * Replaces the employment reference outright. There is one EmploymentItem, not a list as with
     * education.
     */
    public void setEmployment(EmploymentItem employment) {
        this.employment = employment;
    }
}
