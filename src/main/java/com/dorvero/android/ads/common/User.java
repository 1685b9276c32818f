package com.dorvero.android.ads.common;

/**
 * Targeting data of the user, passed to VmaxAdView.setGender and setAge.
 */
public class User {
    public String gender;
    public String age;
}
