/*
 * Setup errors, each tied at construction to a fixed message text that getErrorDescription
 * returns. The text is final, so it is the same for every use of a constant.
 */
package com.app.pokktsdk.enums;

public enum ErrorCode {
    PERMISSSION_ERROR_INTERNET("Please add android.permission.INTERNET to the manifest !"),
    PERMISSSION_ERROR_ACCESS_NETWORK_STATE("Please add android.permission.ACCESS_NETWORK_STATE to the manifest !"),
    ERROR_NO_CONNECTION("No internet connection !"),
    ERROR_APPLICATION_ID("Application id is missing !"),
    ERROR_SECURITY_KEY("Security key is missing !"),
    ERROR_GOOGLEPLAY_API_EXCEPTION("Google Play services are not available !");

    private final String errorDescription;

    ErrorCode(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
