/*
 * Holds a site badge's id, text, image, link and style, read from and written to JSON under the
 * keys id, img, style, desc and link; the title travels under "desc". parse is a factory that runs
 * parseFrom on a new instance.
 */
package com.uc.application.infoflow.model.bean.dataitem;

import com.uc.application.infoflow.model.util.InfoFlowJsonConstDef;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 站点商标类
 */
public class SiteLogo implements InfoFlowJsonConstDef {

    // 角标ID
    private long mSiteId;

    // 角标文案描述
    private String mSiteTitle;

    /** 角标图片*/
    private Thumbnail mImage;

    // 角标跳转链接
    private String mSiteLink;

    /** 角标样式*/
    private int mImageStyle;

    /**
     * Always returns an object; with null json every field keeps its default.
     */
    public static SiteLogo parse(JSONObject json) {
        SiteLogo siteInfo = new SiteLogo();
        siteInfo.parseFrom(json);
        return siteInfo;
    }

    public long getSiteId() {
        return mSiteId;
    }

    public String getSiteTitle() {
        return mSiteTitle;
    }

    public int getLogoStyle() {
        return mImageStyle;
    }

    public Thumbnail getLogo() {
        return mImage;
    }

    public String getSiteLink() {
        return mSiteLink;
    }

    public JSONObject serializeTo() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", mSiteId);
        // Before any parseFrom with non-null json, mImage is null and the "img" key is left out.
        if (mImage != null) {
            json.put("img", mImage.serializeTo());
        }
        json.put("style", mImageStyle);
        json.put("desc", mSiteTitle);
        json.put("link", mSiteLink);
        return json;
    }

    public void parseFrom(JSONObject json) {
        if (json == null) {
            return;
        }
        mSiteId = json.optLong("id");
        // A new Thumbnail replaces mImage even when "img" is absent. After a non-null parse,
        // getLogo therefore returns an object and serializeTo writes "img".
        mImage = new Thumbnail();
        JSONObject cateJson = json.optJSONObject("img");
        if (cateJson != null) {
            mImage.parseFrom(cateJson);
        }

        mImageStyle = json.optInt("style");
        mSiteTitle = json.optString("desc");
        mSiteLink = json.optString("link");
    }
}
