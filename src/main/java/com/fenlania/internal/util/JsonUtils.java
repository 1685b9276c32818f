/*
 * Converts between plain Java collections and org.json values in both directions. toMap, toList
 * and unwrapJson recurse into each other to turn nested JSON objects and arrays into maps and
 * lists, with JSONObject.NULL becoming null. wrapJson goes the other way.
 */
package com.fenlania.internal.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public JsonUtils() {
    }

    // Maps are converted recursively; iterable items are added as they are.
    public static Object wrapJson(Object obj) throws JSONException {
        // Keys become strings through toString, so two keys with equal text would collide and the
        // later one wins.
        if (obj instanceof Map) {
            JSONObject jsonObject = new JSONObject();
            Iterator iter = ((Map)obj).keySet().iterator();

            while(iter.hasNext()) {
                Object key = iter.next();
                jsonObject.put(key.toString(), wrapJson(((Map)obj).get(key)));
            }

            return jsonObject;
        } else if (obj instanceof Iterable) {
            JSONArray jsonArray = new JSONArray();
            Iterator iter = ((Iterable)obj).iterator();

            while(iter.hasNext()) {
                Object listItem = iter.next();
                // List items are put unchanged, so a map inside a list stays a Map rather than
                // becoming a JSONObject.
                jsonArray.put(listItem);
            }

            return jsonArray;
        } else {
            return obj;
        }
    }

    /**
     * getJSONObject throws JSONException when the key is absent or its value is not an object.
     */
    public static Map<String, Object> toMapAt(JSONObject obj, String key) throws JSONException {
        return toMap(obj.getJSONObject(key));
    }

    /**
     * Example: {"a":[1,{"b":null}]} becomes {a=[1,{b=null}]}, with the nested null unwrapped to a
     * Java null.
     */
    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        HashMap map = new HashMap();
        Iterator keysItr = object.keys();

        while(keysItr.hasNext()) {
            String key = (String)keysItr.next();
            Object value = object.get(key);
            map.put(key, unwrapJson(value));
        }

        return map;
    }

    public static List toList(JSONArray array) throws JSONException {
        ArrayList list = new ArrayList();

        for(int i = 0; i < array.length(); ++i) {
            list.add(unwrapJson(array.get(i)));
        }

        return list;
    }

    private static Object unwrapJson(Object thing) throws JSONException {
        if (thing == JSONObject.NULL) {
            thing = null;
        } else if (thing instanceof JSONObject) {
            thing = toMap((JSONObject)thing);
        } else if (thing instanceof JSONArray) {
            thing = toList((JSONArray)thing);
        }

        return thing;
    }
}
