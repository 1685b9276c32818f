package com.app.pokktsdk.model;

/**
 * The user's profile read from a social network; its values win over the app's config.
 */
public class Profile {
    private static final Profile SNS_PROFILE = new Profile();
    public String name;
    public String age;
    public String sex;
    public String maritalStatus;
    public String birthday;
    public String facebookId;

    public static Profile getSNSProfile() {
        return SNS_PROFILE;
    }
}
