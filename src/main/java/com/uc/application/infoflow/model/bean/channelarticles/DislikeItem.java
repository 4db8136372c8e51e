/*
 * Models one dislike option for a feed item as a type, a code and a message, plus a review flag,
 * and converts it to and from a JSON object. parseDislike turns a dislike_infos array into a list
 * of items by calling parseFrom on each object element. Description, selection and index live only
 * in memory: serializeTo writes none of them and parseFrom reads none, so they must be set after
 * parsing.
 */
package com.uc.application.infoflow.model.bean.channelarticles;

import com.uc.application.infoflow.model.util.InfoFlowJsonConstDef;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DislikeItem implements InfoFlowJsonConstDef {

    public static final int TYPE_TAGS = 0;
    public static final int TYPE_QUALITY = 1;
    public static final int TYPE_AD = 2;

    public static final int DEF_KEY_INDUSTRY1 = 50;
    public static final int DEF_KEY_INDUSTRY2 = 51;
    public static final int DEF_KEY_AD_SOURCE = 52;

    /** 不再推荐 **/
    public static final int DEF_KEY_REJECT_THIS = 53;
    public static final int DEF_KEY_REJECT_ALL = 54;
    public static final int DEF_KEY_ACTION_TYPE = 55;

    public static final int DEF_KEY_DISPLAY_ID = 56;
    public static final int DEF_KEY_UTDID = 57;
    public static final int DEF_KEY_AID = 58;
    public static final int DEF_KEY_IMEI = 59;
    public static final int DEF_KEY_DMP_ID = 61;

    /**
     * Fields have package access, so other classes in this package can read and write them without
     * going through the setters.
     */
    int mType;
    int mCode;
    String mMessage;
    String mDescription;
    boolean mWithReview;
    boolean mSelected;
    /**
     * parseDislike does not set this; every parsed item keeps 0 until setIndex is called.
     */
    int mIndex;

    /**
     * 无参数构造函数，一般用于解析对象。
     */
    public DislikeItem() {}

    public DislikeItem(int type, int code, String message) {
        // Delegates with an empty description rather than null, so getDescription on such an item
        // returns an empty string.
        this(type, code, message, "");
    }

    public DislikeItem(int type, int code, String message, String description) {
        mType = type;
        mCode = code;
        mMessage = message;
        mDescription = description;
    }

    public JSONObject serializeTo() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", mType);
        json.put("code", mCode);
        json.put("msg", mMessage);
        // Written as an int, as parseFrom reads it: non-zero means true.
        json.put("with_review", mWithReview ? 1 : 0);
        return json;
    }

    public void parseFrom(JSONObject json) {
        // A null object leaves all fields at their current values.
        if(json == null) {
            return;
        }

        mType = json.optInt("type");
        mCode = json.optInt("code");
        mMessage = json.optString("msg");
        mWithReview = json.optInt("with_review") != 0;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        mCode = code;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public boolean isWithReview() {
        return mWithReview;
    }

    public void setWithReview(boolean withReview) {
        mWithReview = withReview;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    /**
     * Parse to DislikeItem
     *
     * @param json JSONObject which contain the "dislike_infos" item.
     * @return Return the list of DislikeItem parsed from "dislike_infos",
     *         an empty list if there is none.
     */
    public static List<DislikeItem> parseDislike(JSONObject json) {
        // json itself must not be null, since this call is made on it directly.
        JSONArray dislikeInfoArray = json.optJSONArray("dislike_infos");
        List<DislikeItem> array = new ArrayList<DislikeItem>();

        // A missing or empty array gives an empty, modifiable list, never null.
        if(dislikeInfoArray == null || dislikeInfoArray.length() <= 0) {
            return array;
        }

        for(int i = 0; i < dislikeInfoArray.length(); i++) {
            DislikeItem item = new DislikeItem();
            JSONObject itemJson;
            // Elements that are not objects are skipped, so the list can be shorter than the
            // array: [{...}, 5, {...}] yields two items.
            if((itemJson = dislikeInfoArray.optJSONObject(i)) !=  null) {
                item.parseFrom(itemJson);
                array.add(item);
            }
        }
        return array;
    }

}
