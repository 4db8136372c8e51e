/*
 * Builds an article card merged with a self-media account. Article fields come from the JSON
 * through ArticleItem.parse, and the account fields are then copied from a WeMedia object passed
 * in by the caller.
 */
package com.uc.application.infoflow.model.bean.dataitem.carditem;

import com.uc.application.infoflow.model.bean.dataitem.Thumbnail;
import com.uc.application.infoflow.model.bean.dataitem.WeMedia;

import org.json.JSONObject;

/**
 * 自媒体信息与文章合并的卡片
 */
public class WeMediaWrapperItem extends ArticleItem {

    public int update_cnt;                  //(可)可选字段，自媒体文章更新数
    public String name;                     //(可)可选字段，自媒体名
    public Thumbnail author_icon;           //(可)可选字段，自媒体头像
    public String desc;                     //(可)可选字段，自媒体描述
    public String reco_desc;                //(可)可选字段，文字推荐语
    public String url_desc;                 //(可)可选字段，推荐url文字
    /**
     * This field hides ArticleItem.is_followed. parse sets this one from wemedia, while
     * ArticleItem.parse sets the inherited one from wm_author, so the two can differ.
     */
    public boolean is_followed;             //(可)可选字段，是否已关注
    public int follow_cnt;                  //(可)可选字段，关注数
    public String home_url;                 //(可)可选字段，自媒体主页url
    public String tag;                      //(可)可选字段，自媒体认证文字
    /**
     * parse never sets use_home_url, so it stays false on a new item.
     */
    public boolean use_home_url;            //(可)可选字段，是否使用home_url


    /**
     * 解析文章字段并附加自媒体信息
     */
    public static WeMediaWrapperItem parse(JSONObject json, WeMedia wemedia) {
        // A null json returns a blank item without touching wemedia. Otherwise wemedia is
        // dereferenced and must be non-null.
        WeMediaWrapperItem item = new WeMediaWrapperItem();
        if(json == null) return item;

        ArticleItem.parse(json, item);

        // These copies run after ArticleItem.parse, so the account data sits alongside whatever
        // article fields the JSON supplied.
        item.update_cnt =  wemedia.getUpdate_cnt();
        item.name =  wemedia.getName();
        item.author_icon =  wemedia.getAuthor_icon();
        item.desc = wemedia.getDesc();
        item.reco_desc = wemedia.getReco_desc();
        item.url_desc =  wemedia.getUrl_desc();
        item.is_followed =  wemedia.getIs_Followed();
        item.follow_cnt =  wemedia.getFollow_cnt();
        item.home_url =  wemedia.getHome_url();
        item.tag =  wemedia.getTag();

        return item;
    }
}
