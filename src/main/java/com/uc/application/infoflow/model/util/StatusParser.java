package com.uc.application.infoflow.model.util;

import android.text.TextUtils;

import com.uc.application.infoflow.model.network.bean.Status;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatusParser {

    /**
     * Reads {"status":int,"message":..} from a response; null when the text is empty, is not a
     * JSON object or has no status.
     */
    public static Status parseStatus(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(result);
            if (!json.has("status")) {
                return null;
            }
            // A status that is not an integer throws JSONException and gives null; a missing
            // message becomes "".
            return new Status(json.getInt("status"), json.optString("message"));
        } catch (JSONException e) {
            return null;
        }
    }
}
