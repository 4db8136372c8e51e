package com.uc.application.infoflow.model.util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class JsonStringListParser {

    /**
     * The string entries of the array under key; null when it is missing or empty.
     */
    public static List<String> parseStringList(JSONObject json, String key) {
        JSONArray array = json.optJSONArray(key);
        if (array == null || array.length() == 0) {
            return null;
        }
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.opt(i);
            // Non-string entries such as numbers are dropped, so [1,2] yields an empty list, not
            // null.
            if (value instanceof String) {
                list.add((String) value);
            }
        }
        return list;
    }
}
