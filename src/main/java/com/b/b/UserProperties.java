package com.b.b;

import java.util.HashMap;
import java.util.Map;

/** The user's properties, sent to the overlay host as device attributes. */
public class UserProperties {
    public final Map<String, String> properties = new HashMap<String, String>();

    public UserProperties a(Map<String, String> userInfo) {
        if (userInfo != null) {
            properties.putAll(userInfo);
        }
        return this;
    }
}
