/*
 * Fills the fields every card type shares from a JSON object. Each card parser in this package
 * calls CommonItem.parse on its own instance before reading its extra keys. The inherited id,
 * grab_time and recoid are set here; aggregatedId and onTop are not. Scalars use org.json opt
 * calls, so a missing key gives "", 0 or false. The exception is enable_dislike, which defaults to
 * true.
 */
package com.uc.application.infoflow.model.bean.dataitem.carditem;

import com.uc.application.infoflow.model.bean.dataitem.HyperLink;
import com.uc.application.infoflow.model.bean.dataitem.SiteLogo;
import com.uc.application.infoflow.model.util.InfoFlowJsonConstDef;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 通用参数
 */
public class CommonItem extends AbstractItem implements InfoFlowJsonConstDef {
    public String               title;               // (必)通用字段。资讯标题
    public String               subhead;             // (可)可选字段。资讯副标题
    public String               op_mark;             // (可)可选字段。资讯角标
    public String               url;                 // (必)通用字段。资讯卡片链接
    public int                  item_type;           // (必)必要字段。用于判定跳转
    public int                  style_type;
    public String               op_info;             // (可)可选字段。资讯运营位
    /**
     * The initializer and the parse default are both true, so a card stays dislikable unless the
     * JSON explicitly says false.
     */
    public boolean              enable_dislike = true; // (可)可选字段。为了控制Item是否能够不喜欢、屏蔽
    public int                  op_mark_icolor;      // (可)可选。运营角标颜色
    public String               op_mark_iurl;        // (可)可选。运营角标Icon链接
    public String               title_icon;          // (可)title 显示的 icon。
    public String               editor_icon;         // (可)可选。编辑推荐角标内容
    public String               editor_nickname;     // (可)可选。编辑推荐的昵称
    public List<HyperLink>      hyperlinks;          // (可)可选字段。可用于资讯卡片中一段内部链接的支持
    public int                  view_cnt;            // (可)可选。文章阅读数
    public int                  share_cnt;           // (可)可选。文章分享数
    public int                  like_cnt;            // (可)可选。文章顶数
    public int                  dislike_cnt;         // (可)可选。文章踩数
    public String               post_like_url;       // (可)可选。顶上报url
    public String               post_dislike_url;    // (可)可选。踩文章的链接
    public String               app_download_url;    // (可)可选。APP下载广告时提供的下载链接
    public String               app_download_desc;   // (可)可选。APP下载广告时提供的下载卡片文字描述
    public SiteLogo             site_logo;           // (可)可选。站外网页广告的站点logo字段
    public String               download_type;       // (可)可选。下载类型
    public String               show_impression_url; // (可)可选。用于曝光、点击上报逻辑处理
    public int                  strategy;

    public boolean              drop_down_style = false; // 三方落地页是否需要添加下拉样式

    /**
     * Although this starts as true, parse reads it with optBoolean and no default, so a parsed
     * item without the "clickable_url" key ends up false.
     */
    public boolean              clickable_url = true;

    //一条资讯的详情的信息状态，是否已读，收藏 用于显示图片模式下详情页的文字状态显示
    public int readStatus = 0;

    /**
     * Writes straight into the given instance and returns nothing. A null json or null item leaves
     * the instance unchanged.
     */
    public static void parse(JSONObject json, CommonItem item) {
        if (json == null || item == null) return;

        item.id = json.optString("id");
        item.grab_time = json.optLong("grab_time");
        item.recoid = json.optString("recoid");
        item.title = json.optString("title");
        item.subhead = json.optString("subhead");
        item.op_mark = json.optString("op_mark");
        item.op_mark_icolor = json.optInt("op_mark_icolor");
        item.item_type = json.optInt("item_type");
        item.style_type = json.optInt("style_type");
        item.url = json.optString("url");
        item.strategy = json.optInt("strategy");
        item.op_info = json.optString("op_info");
        item.enable_dislike = json.optBoolean("enable_dislike", true);
        item.clickable_url = json.optBoolean("clickable_url");
        item.editor_icon = json.optString("editor_icon");
        item.editor_nickname = json.optString("editor_nickname");
        item.op_mark_iurl = json.optString("op_mark_iurl");
        item.title_icon = json.optString("title_icon");
        item.view_cnt = json.optInt("view_cnt");
        item.share_cnt = json.optInt("share_cnt");
        item.like_cnt = json.optInt("like_cnt");
        item.dislike_cnt = json.optInt("dislike_cnt");
        item.post_like_url = json.optString("post_like_url");
        item.post_dislike_url = json.optString("post_dislike_url");
        item.app_download_url = json.optString("app_download_url");
        item.app_download_desc = json.optString("app_download_desc");
        item.download_type = json.optString("download_type");
        // When "site_logo" is absent or not an object, optJSONObject yields null, and that null is
        // what SiteLogo.parse receives.
        item.site_logo = SiteLogo.parse(json.optJSONObject("site_logo"));
        item.show_impression_url = json.optString("show_impression_url");
        // The field is filled from the key "is_drop_down_style".
        item.drop_down_style = json.optBoolean("is_drop_down_style");

        //解析超链接列表
        JSONArray hyperlinks = json.optJSONArray("hyperlinks");
        // A missing or empty array leaves hyperlinks as it was (null on a new item) rather than
        // setting an empty list.
        if (hyperlinks != null && hyperlinks.length() > 0) {
            List<HyperLink> list = new ArrayList<>();
            for (int i = 0; i < hyperlinks.length(); ++i) {
                JSONObject object = hyperlinks.optJSONObject(i);
                // Entries that are not objects are skipped, so the list can be shorter than the
                // array. For example, [{...}, "x", {...}] yields two links.
                if (object == null) continue;

                HyperLink hyperLink = new HyperLink();
                hyperLink.parseFrom(object);
                list.add(hyperLink);
            }

            item.hyperlinks = list;
        }
    }
}
