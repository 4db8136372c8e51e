/*
 * Describes a content author: icon, name, description, follower and update counts, follow state,
 * home page, tag and the feed items attached to it. parse reads these from JSON, then turns each
 * element of the "items" array into a WeMediaWrapperItem. It passes the WeMedia being built, so
 * each item receives its author. reco_desc, url_desc and aggregatedId are not read by parse and
 * change only through their setters.
 */
package com.uc.application.infoflow.model.bean.dataitem;

import com.uc.application.infoflow.model.bean.dataitem.carditem.WeMediaWrapperItem;
import com.uc.application.infoflow.model.util.InfoFlowJsonConstDef;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * wemedia 内容
 */
public class WeMedia implements InfoFlowJsonConstDef {

    /** 作者头像*/
    private Thumbnail author_icon;

    /** 关注数*/
    private int follow_cnt;

    /** 更新数量*/
    private int update_cnt;

    /** 作者姓名*/
    private String name;

    /** 聚合ID*/
    private String aggregatedId;

    /** 描述*/
    private String desc;

    /** 推荐描述*/
    private String reco_desc;

    /** 推荐url*/
    private String url_desc;

    /** 主页链接*/
    private String home_url;

    /** wemedia的标签*/
    private String tag;

    /** 是否已关注*/
    private boolean is_followed;

    /** 多个feed流*/
    private List<WeMediaWrapperItem> items;

    /**
     * Returns null for null json; otherwise always returns a new object.
     */
    public static WeMedia parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        WeMedia wm = new WeMedia();

        JSONObject icon = json.optJSONObject("author_icon");
        // Without an "author_icon" object the icon stays null.
        if (icon != null) {
            Thumbnail image = new Thumbnail();
            image.parseFrom(icon);
            wm.setAuthor_icon(image);
        }
        wm.setName(json.optString("name"));
        wm.setDesc(json.optString("desc"));
        wm.setUpdate_cnt(json.optInt("update_cnt"));
        wm.setIs_followed(json.optBoolean("is_followed"));
        // The follower count comes from the "follower_cnt" key, not "follow_cnt".
        wm.setFollow_cnt(json.optInt("follower_cnt"));
        wm.setHome_url(json.optString("home_url"));
        wm.setTag(json.optString("tag"));
        // The scalar fields are set before the items are parsed. Each WeMediaWrapperItem therefore
        // receives an author whose name, counts and links are already filled in; only items is
        // still unset.
        JSONArray itemss = json.optJSONArray("items");
        List<WeMediaWrapperItem> wrappers = new ArrayList<WeMediaWrapperItem>();

        if (itemss != null && 0 < itemss.length()) {
            for (int j = 0; j < itemss.length(); j++) {
                JSONObject cardObj = itemss.optJSONObject(j);
                // Non-object elements are skipped, so items can be shorter than the JSON array.
                if (cardObj != null) {
                    WeMediaWrapperItem wrapper = WeMediaWrapperItem.parse(cardObj, wm);
                    wrappers.add(wrapper);
                }
            }
            // The prepared list is stored only inside this branch, so items stays null when the
            // array is absent or empty. Callers of getItems must handle null.
            wm.setItems(wrappers);
        }

        return wm;
    }

    public Thumbnail getAuthor_icon() {
        return author_icon;
    }

    public void setAuthor_icon(Thumbnail author_icon) {
        this.author_icon = author_icon;
    }

    public int getFollow_cnt() {
        return follow_cnt;
    }

    public void setFollow_cnt(int follow_cnt) {
        this.follow_cnt = follow_cnt;
    }

    public int getUpdate_cnt() {
        return update_cnt;
    }

    public void setUpdate_cnt(int update_cnt) {
        this.update_cnt = update_cnt;
    }

    public List<WeMediaWrapperItem> getItems() {
        return items;
    }

    public void setItems(List<WeMediaWrapperItem> items) {
        this.items = items;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getReco_desc() {
        return reco_desc;
    }

    public void setReco_desc(String reco_desc) {
        this.reco_desc = reco_desc;
    }

    public String getUrl_desc() {
        return url_desc;
    }

    public void setUrl_desc(String url_desc) {
        this.url_desc = url_desc;
    }

    public String getHome_url() {
        return home_url;
    }

    public void setHome_url(String home_url) {
        this.home_url = home_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Returns what parse read from "is_followed", which is false when that key is missing.
     */
    public boolean getIs_Followed() {
        return is_followed;
    }

    public String getAggregatedId() {
        return aggregatedId;
    }

    public void setAggregatedId(String aggregatedId) {
        this.aggregatedId = aggregatedId;
    }

    public void setIs_followed(boolean isFollowed) {
        this.is_followed = isFollowed;
    }
}
