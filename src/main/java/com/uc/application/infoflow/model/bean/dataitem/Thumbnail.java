/*
 * Keeps an image's url, width and height, read from an item's thumbnails array or from a single
 * object. It writes the same three keys back out, so serializeTo output reads back through
 * parseFrom unchanged, and Poster inherits all of this as it is.
 */
package com.uc.application.infoflow.model.bean.dataitem;

import com.uc.application.infoflow.model.util.InfoFlowJsonConstDef;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 缩略图类
 */
public class Thumbnail implements InfoFlowJsonConstDef {

    private String url;

    private int width;

    private int height;

    /**
     * Null when thumbnails is missing or empty, and non-object entries are skipped. This method
     * builds plain Thumbnail objects, even when it is reached through Poster.
     */
    public static List<Thumbnail> parseList(JSONObject apiObject) {
        JSONArray thumbnailArray = apiObject.optJSONArray("thumbnails");
        if (thumbnailArray != null && 0 < thumbnailArray.length()) {
            List<Thumbnail> thumbnailList = new ArrayList<Thumbnail>();
            for (int i = 0; i < thumbnailArray.length(); i++) {
                JSONObject thumbnailObj = thumbnailArray.optJSONObject(i);
                if (thumbnailObj != null) {
                    Thumbnail thumbnail = new Thumbnail();
                    thumbnail.parseFrom(thumbnailObj);
                    thumbnailList.add(thumbnail);
                }
            }
            return thumbnailList;
        }
        return null;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Width and height are written even when they are 0.
     */
    public JSONObject serializeTo() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("url", url);
        json.put("width", width);
        json.put("height", height);
        return json;
    }

    /**
     * A null object leaves the fields as they were. Missing keys give an empty url and sizes of 0.
     */
    public void parseFrom(JSONObject json) {
        if (json == null) {
            return;
        }
        url = json.optString("url");
        width = json.optInt("width");
        height = json.optInt("height");
    }
}
