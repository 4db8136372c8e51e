/*
 * Holds the title, description, link and icon address of a title ad and maps them to the JSON keys
 * title, desc, url and icon; the link is stored under "url". parseTitleAdThumbnailInfo pulls the
 * nested "title_img_hyperlink" object out of a larger item and hands it to parseFrom.
 */
package com.uc.application.infoflow.model.bean.dataitem;

import com.uc.application.infoflow.model.util.InfoFlowJsonConstDef;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标题广告缩略图类，用于表示标题广告的文本信息
 */
public class TitleAdThumbnail implements InfoFlowJsonConstDef {

    /** 标题广告标题*/
    private String title;

    /** 标题广告描述*/
    private String desc;

    /** 标题广告跳转地址*/
    private String linkUrl;

    /** 标题广告缩略图标地址*/
    private String iconUrl;

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Uses the same four keys that parseFrom reads.
     */
    public JSONObject serializeTo() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("url", getLinkUrl());
        json.put("title", getTitle());
        json.put("icon", getIconUrl());
        json.put("desc", getDesc());
        return json;
    }

    /**
     * json must be non-null; a missing key sets the field to an empty string.
     */
    public void parseFrom(JSONObject json) {
        linkUrl = json.optString("url");
        title = json.optString("title");
        desc = json.optString("desc");
        iconUrl = json.optString("icon");
    }

    /**
     * 解析标题广告缩略图信息json
     * @param json
     * @return TitleAdThumbnail
     */
    public static TitleAdThumbnail parseTitleAdThumbnailInfo(JSONObject json) {
        // Returns null when the item has no "title_img_hyperlink" object, so callers must check
        // before use. json itself must be non-null.
        TitleAdThumbnail adThumb = null;
        JSONObject titleAdJson = json.optJSONObject("title_img_hyperlink");
        if (titleAdJson != null) {
            adThumb = new TitleAdThumbnail();
            adThumb.parseFrom(titleAdJson);
        }
        return adThumb;
    }

}
