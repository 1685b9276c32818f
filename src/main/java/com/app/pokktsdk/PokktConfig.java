/*
 * Plain serializable settings holder: every field is set and read through a matching setter and
 * getter, with no checks or conversions, and nothing is required up front. Unset strings stay null
 * except the offerwall asset value, which starts empty; the integration type starts at
 * INTEGRATION_TYPE_ALL and the analytics type at null.
 */
package com.app.pokktsdk;

import com.app.pokktsdk.enums.AnalyticsType;
import com.app.pokktsdk.enums.PokktIntegrationType;

import java.io.Serializable;

/**
 * The app's settings for the SDK: its credentials, the integration type, the user's profile and the
 * offerwall options.
 */
public class PokktConfig implements Serializable {
    /**
     * The two credential fields are null until set; nothing here checks that they are.
     */
    private String applicationId;
    private String securityKey;
    /**
     * Profile fields from here down to employment are free-form strings; age and birthday are not
     * parsed or checked.
     */
    private String thirdPartyUserId;
    private String emailAddress;
    private String maturityRating;
    private String mobileNo;
    private String name;
    private String age;
    private String sex;
    private String location;
    private String maritalStatus;
    private String birthday;
    private String facebookId;
    private String twitterHandle;
    private String education;
    private String nationality;
    private String employment;
    /**
     * Default used when the app never calls setIntegrationType.
     */
    private PokktIntegrationType integrationType = PokktIntegrationType.INTEGRATION_TYPE_ALL;
    private String offerWallAssetValue = "";
    /**
     * Primitive, so it starts false and serializes as a plain boolean.
     */
    private boolean closeOnSuccessFlag;
    /**
     * Null until set; getSelectedAnalyticsType returns null in that case.
     */
    private AnalyticsType selectedAnalyticsType;

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        // Stored as given, including null or blank.
        this.applicationId = applicationId;
    }

    public String getSecurityKey() {
        return securityKey;
    }

    public void setSecurityKey(String securityKey) {
        this.securityKey = securityKey;
    }

    public String getThirdPartyUserId() {
        return thirdPartyUserId;
    }

    public void setThirdPartyUserId(String thirdPartyUserId) {
        this.thirdPartyUserId = thirdPartyUserId;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getMaturityRating() {
        return maturityRating;
    }

    public void setMaturityRating(String maturityRating) {
        this.maturityRating = maturityRating;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    /**
     * Stored unformatted; nothing checks that it is a number.
     */
    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the text exactly as set; a caller needing a number has to parse it.
     */
    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Any format is accepted; nothing here checks or converts the date.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public String getTwitterHandle() {
        return twitterHandle;
    }

    public void setTwitterHandle(String twitterHandle) {
        this.twitterHandle = twitterHandle;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getEmployment() {
        return employment;
    }

    public void setEmployment(String employment) {
        this.employment = employment;
    }

    public PokktIntegrationType getIntegrationType() {
        return integrationType;
    }

    public void setIntegrationType(PokktIntegrationType integrationType) {
        // A null argument is stored as is, replacing the default.
        this.integrationType = integrationType;
    }

    public String getOfferWallAssetValue() {
        return offerWallAssetValue;
    }

    public void setOfferWallAssetValue(String offerWallAssetValue) {
        // Accepts null too, which replaces the empty default.
        this.offerWallAssetValue = offerWallAssetValue;
    }

    public boolean isCloseOnSuccessFlag() {
        return closeOnSuccessFlag;
    }

    public void setCloseOnSuccessFlag(boolean closeOnSuccessFlag) {
        this.closeOnSuccessFlag = closeOnSuccessFlag;
    }

    public AnalyticsType getSelectedAnalyticsType() {
        return selectedAnalyticsType;
    }

    public void setSelectedAnalyticsType(AnalyticsType selectedAnalyticsType) {
        this.selectedAnalyticsType = selectedAnalyticsType;
    }
}
