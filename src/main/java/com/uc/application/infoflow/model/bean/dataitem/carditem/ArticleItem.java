/*
 * Builds an article card from a JSON object. The one-argument parse creates the item and delegates
 * to the two-argument form, which first fills the shared card fields through CommonItem.parse and
 * then reads the article keys. Nested lists and objects are handed to each bean type's own parse
 * helper. Author fields are read only when is_wemedia is true, and ad content only when item_type
 * is 8. A missing scalar key falls back to the org.json opt default: "" for strings, 0 for
 * numbers, false for booleans.
 */
package com.uc.application.infoflow.model.bean.dataitem.carditem;

import com.uc.application.infoflow.model.bean.channelarticles.AdContent;
import com.uc.application.infoflow.model.bean.channelarticles.DislikeItem;
import com.uc.application.infoflow.model.bean.channelarticles.QiquInfo;
import com.uc.application.infoflow.model.bean.channelarticles.SearchTag;
import com.uc.application.infoflow.model.bean.dataitem.Audio;
import com.uc.application.infoflow.model.bean.dataitem.ContentExtAudio;
import com.uc.application.infoflow.model.bean.dataitem.HotComment;
import com.uc.application.infoflow.model.bean.dataitem.Image;
import com.uc.application.infoflow.model.bean.dataitem.Thumbnail;
import com.uc.application.infoflow.model.bean.dataitem.TitleAdThumbnail;
import com.uc.application.infoflow.model.bean.dataitem.Video;
import com.uc.application.infoflow.model.util.InfoFlowJsonConstDef;
import com.uc.application.infoflow.model.util.JsonStringListParser;

import java.util.List;

import org.json.JSONObject;

/**
 *  文章
 */
public class ArticleItem extends CommonItem implements InfoFlowJsonConstDef {
    public String                   content;                 // (必)必要字段。资讯内容
    public int                      content_length;          // (必)必要字段。资讯内容长度
    public String                   read_id;                 // (必)必要字段。文章暗号
    public String                   share_url;               // (必)必要字段。文章的分享链接

    public String                   source_name;             // (可)可选字段。文章来源
    public long                     publish_time;            // (可)可选字段。文章发布时间
    public String                   summary;                 // (可)可选字段。资讯摘要
    public String                   original_url;            // (可)可选字段。文章的原始的链接
    public int                      content_type;            // (必)必要字段。内容类型
    public int                      daoliu_type;             // (必)导流通的席位类型
    public int                      cmt_cnt;                 // (可)可选字段，评论人数。
    public boolean                  cmt_enabled;             // (可)可选字段，是否允许评论。
    public String                   cmt_url;                 // (可)可选字段，评论接口的URL。
    public String                   wm_id;                   // (可)可选字段。头条号。
    public String                   wm_name;                 // (可)可选字段。头条号名称。
    public String                   wm_head_url;             // (可)可选字段。头条号头像url。
    public boolean                  is_wemedia;              // (可)可选字段。是否是头条号文章。

    public boolean                  is_followed;             // (可)可选字段，是否已关注
    public String                   mZzdUrl;                 //自媒体文章url
    /**
     * parse never sets this flag, so it keeps its value of false on a freshly parsed item.
     */
    public boolean                  fromSearch;              //用来标记某些卡片是否是来自于搜索界面。
    public AdContent                adContent;               //（可）可选字段。用于广告卡片时，填充广告数据
    public List<Thumbnail>          thumbnails;              //（可）可选字段。资讯缩略图信息
    public List<SearchTag>          searchTags;              //（可）可选字段。搜索关键字信息
    public List<String>             category;                //（可）可选字段。资讯分类
    public List<Image>              images;                  //（可）可选字段。资讯内置图片信息
    public List<Video>              videos;                  //（可）可选字段。资讯内置视频信息
    public List<String>             tags;                    //（可）可选字段。资讯tag
    public List<HotComment>         hot_cmts;                // (可)可选字段。热门评论列表
    public List<Audio>              audios;                  //（可）可选字段。资讯内置音频信息
    /**
     * parse never reads a key for conver_type, so it stays 0 on a freshly parsed item.
     */
    public int                      conver_type;             //（可）可选字段。题图类型
    public long                     countDownDate;           //（可）可选字段。倒计时结束的时间点
    public QiquInfo qiqu_info;                               //（可）可选字段。

    public List<ContentExtAudio>    contentExtAudios;        //（可）可选字段。

    public TitleAdThumbnail         titleAdThumbnail;        //（典）典故卡片标题广告字段
    public List<DislikeItem>        dislike_infos;

    public String                   special_id;              //详情页特化字段。
    /**
     * The -1 initializers of participant_cnt and avg_score survive only on items that never go
     * through parse, because parse overwrites both with optInt, which yields 0 when the key is
     * missing.
     */
    public int participant_cnt = -1;
    public int                      avg_score = -1;
    public boolean is_video_immersive_mode;
    /**
     * Always returns a non-null item. For null json every field keeps its initializer, for example
     * participant_cnt -1 and enable_dislike true.
     */
    public static ArticleItem parse(JSONObject json) {
        ArticleItem item = new ArticleItem();
        if (json == null) return item;

        parse(json, item);

        return item;
    }

    /**
     * Taking the target instance lets a subclass such as WeMediaWrapperItem fill the object it
     * created itself. A null json or null item leaves everything untouched.
     */
    public static void parse(JSONObject json, ArticleItem item) {
        if (json == null || item == null) return;

        // Must run first, because it sets item_type, which the ad-card check below reads.
        CommonItem.parse(json, item);

        item.source_name = json.optString("source_name");
        item.publish_time = json.optLong("publish_time");
        item.summary = json.optString("summary");
        item.content_type = json.optInt("content_type");
        item.daoliu_type = json.optInt("daoliu_type");
        item.content = json.optString("content");
        item.original_url = json.optString("original_url");
        item.content_length = json.optInt("content_length");
        item.cmt_cnt = json.optInt("cmt_cnt");
        item.cmt_enabled = json.optBoolean("cmt_enabled");
        item.cmt_url = json.optString("cmt_url");
        // The JSON key is "zzd_url", not the field name.
        item.mZzdUrl = json.optString("zzd_url");
        item.thumbnails = Thumbnail.parseList(json);
        item.images = Image.parseList(json);
        item.videos = Video.parseList(json);
        item.searchTags = SearchTag.parseArticleSearchTags(json);
        item.category = JsonStringListParser.parseStringList(json, "category");
        item.hot_cmts = HotComment.parseList(json);
        item.tags = JsonStringListParser.parseStringList(json, "tags");
        item.audios = Audio.parseList(json);
        item.dislike_infos = DislikeItem.parseDislike(json);
        // The same key is read again below to decide whether the nested author object is parsed.
        item.is_wemedia = json.optBoolean("is_wemedia");
        item.is_video_immersive_mode = json.optBoolean("video_immersive_mode");
        item.read_id = json.optString("read_id");
        item.share_url = json.optString("share_url");
        item.qiqu_info = QiquInfo.parseInfo(json);
        item.contentExtAudios = ContentExtAudio.parseContentExtAudio(json);

        // Author fields stay at their previous values (null and false on a new item) unless
        // is_wemedia is true and wm_author is an object. For example, is_wemedia true without
        // wm_author leaves wm_id and wm_name null.
        if (json.optBoolean("is_wemedia")) {
            JSONObject wm_author = json.optJSONObject("wm_author");
            if (wm_author != null) {
                item.wm_id = wm_author.optString("wm_id");
                item.wm_name = wm_author.optString("name");
                item.is_followed = wm_author.optBoolean("is_followed");

                // The avatar URL sits one level deeper, under wm_author.author_icon.url, and is
                // read only if that nested object exists.
                JSONObject author_icon = wm_author.optJSONObject("author_icon");
                if (author_icon != null) {
                    item.wm_head_url = author_icon.optString("url");
                }
            }
        }

        // 广告卡片
        if (item.item_type == 8) {
            // Only cards whose item_type is 8 get adContent. For every other type it stays null on
            // a new item.
            item.adContent = AdContent.parseAdContent(json);
        }

        // The key is "countdown_date", and a missing key gives 0.
        item.countDownDate = json.optLong("countdown_date");
        item.titleAdThumbnail = TitleAdThumbnail.parseTitleAdThumbnailInfo(json);

        item.participant_cnt = json.optInt("participant_cnt");
        item.avg_score = json.optInt("avg_score");
    }
}
