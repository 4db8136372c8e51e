/*
 * One follow or unfollow entry that turns into a JSON object with type, name and follow (1 or 0).
 * The object is built only when the entry passes checkValid.
 */
package com.uc.application.infoflow.model.network.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowRequestItem {

    /**
     * -1 marks an unset type, and checkValid rejects it.
     */
    public int mFollowType = -1;
    public String mFollowName;
    public boolean mFollow;

    public FollowRequestItem(int followType, String followName, boolean isFollow) {
        this.mFollowType = followType;
        this.mFollowName = followName;
        this.mFollow = isFollow;
    }

    public boolean checkValid() {
        // Both an empty or null name and a type of -1 make the entry invalid.
        return !TextUtils.isEmpty(mFollowName) && mFollowType != -1;
    }

    public JSONObject convertToJsonObject() {
        if (!checkValid()) {
            // Callers get null for an invalid entry and must skip it.
            return null;
        }
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject();
            jsonObj.put("type", mFollowType);
            jsonObj.put("name", mFollowName);
            jsonObj.put("follow", mFollow ? 1 : 0);
        } catch (JSONException e) {}
        return jsonObj;
    }
    
}
