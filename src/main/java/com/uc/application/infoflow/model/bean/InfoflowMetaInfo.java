/*
 * Gathers the fields of one feed article used for recommendation reporting, filled either by parse
 * from a JSON object or by parseFromArticle from an ArticleItem. The two paths cover different
 * fields: only parse sets the channel id and the search fields, and only parseFromArticle sets
 * mDaoliuType, so each keeps whatever the other path or a setter left in the rest. Getters and
 * setters read and write the fields directly, while isFromSearch and getFirstImageUrl derive their
 * answers from the stored recommendation type and thumbnail list.
 */
package com.uc.application.infoflow.model.bean;

import android.text.TextUtils;

import com.uc.application.infoflow.model.bean.dataitem.SiteLogo;
import com.uc.application.infoflow.model.bean.dataitem.Thumbnail;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: 用于推荐信息上报所需字段
 */
public class InfoflowMetaInfo {
    // current article's info.
    private String mArticleId;
    private String mArticleUrl;
    private int mItemType;
    private String mTitle;
    private String mSourceName;
    private long mChannelId;
    private int mDaoliuType;
    private String mRecoId;

    /**
     * Public and mutable; parse replaces it with a new list, while parseFromArticle stores the
     * ArticleItem's own list, so changes made through either reference show in both.
     */
    public List<Thumbnail> mThumbnails;
    private String mOriginalUrl;

    private long mSiteId;
    private int mSiteLogoStyle;
    private String mSiteLogoUrl;
    private int mSiteLogoWidth;
    private int mSiteLogoHeight;
    private String mSiteTitle;
    private String mSiteLink;

    // Extra
    private int mCommentCount;
    private String mCommentLink;

    /**
     * Read from JSON only when the recommendation type is non-empty, so for other items it keeps
     * its previous value, which is 0 on a fresh object.
     */
    private long mRecoChannelId;
    private String mRecoType;

    public String getArticleId() {
        return mArticleId;
    }

    public void setArticleId(String mArticleId) {
        this.mArticleId = mArticleId;
    }

    public String getArticleUrl() {
        return mArticleUrl;
    }

    public void setArticleUrl(String mArticleUrl) {
        this.mArticleUrl = mArticleUrl;
    }

    public int getItemType() {
        return mItemType;
    }

    public void setItemType(int mItemType) {
        this.mItemType = mItemType;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getSourceName() {
        return mSourceName;
    }

    public void setSourceNam(String mSourceName) {
        this.mSourceName = mSourceName;
    }

    public long getChannelId() {
        return mChannelId;
    }

    public void setChannelId(long mChannelId) {
        this.mChannelId = mChannelId;
    }

    public int getDaoliuType() {
        return mDaoliuType;
    }

    public void setDaoliuType(int mDaoliuType) {
        this.mDaoliuType = mDaoliuType;
    }

    public String getOriginalUrl() {
        return mOriginalUrl;
    }

    public void setOriginalUrl(String mOriginalUrl) {
        this.mOriginalUrl = mOriginalUrl;
    }

    public String getRecoId() {
        return mRecoId;
    }

    public void setRecoId(String mRecoId) {
        this.mRecoId = mRecoId;
    }

    /**
     * Gets the value of thumbnails and returns
     * @return the value of thumbnails
     */
    public List<Thumbnail> getThumbnails() {
        // Returns the stored list itself, or null before parse or parseFromArticle has set it.
        return mThumbnails;
    }

    public long getSiteId() {
        return mSiteId;
    }

    public void setSiteId(long mSiteId) {
        this.mSiteId = mSiteId;
    }

    public int getSiteLogoStyle() {
        return mSiteLogoStyle;
    }

    public void setSiteLogoStyle(int mSiteLogoStyle) {
        this.mSiteLogoStyle = mSiteLogoStyle;
    }

    public String getSiteLogoUrl() {
        return mSiteLogoUrl;
    }

    public void setSiteLogoUrl(String mSiteLogoUrl) {
        this.mSiteLogoUrl = mSiteLogoUrl;
    }

    public int getSiteLogoWidth() {
        return mSiteLogoWidth;
    }

    public void setSiteLogoWidth(int mSiteLogoWidth) {
        this.mSiteLogoWidth = mSiteLogoWidth;
    }

    public int getSiteLogoHeight() {
        return mSiteLogoHeight;
    }

    public void setSiteLogoHeight(int mSiteLogoHeight) {
        this.mSiteLogoHeight = mSiteLogoHeight;
    }

    public String getSiteTitle() {
        return mSiteTitle;
    }

    public void setSiteTitle(String mSiteTitle) {
        this.mSiteTitle = mSiteTitle;
    }

    public String getSiteLink() {
        return mSiteLink;
    }

    public void setSiteLink(String mSiteLink) {
        this.mSiteLink = mSiteLink;
    }

    public int getCommentCount() {
        return mCommentCount;
    }

    public void setCommentCount(int mCommentCount) {
        this.mCommentCount = mCommentCount;
    }

    public String getCommentLink() {
        return mCommentLink;
    }

    public void setCommentLink(String mCommentLink) {
        this.mCommentLink = mCommentLink;
    }

    /**
     * Whether is item from search or not
     *
     * @return True indicated that current item is from search.
     */
    public boolean isFromSearch() {
        // Any non-empty type counts, whatever its text; after parse, a missing recom_type key
        // yields an empty string from optString and so false.
        if (!TextUtils.isEmpty(mRecoType)) {
            return true;
        }
        return false;
    }

    /**
     * Gets the value of recommentChannelId and returns
     * @return the value of recommentChannelId
     */
    public long getRecommentChannelId() {
        return mRecoChannelId;
    }

    /**
     * Gets the value of recommentType and returns
     * @return the value of recommentType
     */
    public String getRecommentType() {
        return mRecoType;
    }

    /**
     * get the first image url.
     * @return the first image url
     */
    public String getFirstImageUrl() {
        // Looks only at index 0: if that element is null the result is null even when later
        // thumbnails exist.
        if (mThumbnails != null && mThumbnails.size() > 0) {
            Thumbnail thumbnail = mThumbnails.get(0);
            if (thumbnail != null) {
                return thumbnail.getUrl();
            }
        }
        return null;
    }

    /**
     * 仅解析部分有用的标签。
     * @param value JSON Object
     */
    public void parse(JSONObject value) {
        // Any exception ends parsing at the step that fails, leaving fields set before it updated
        // and fields after it as they were.
        try {
            if (value != null) {
                // With no data object this is null and the next line throws, so the catch leaves
                // every field unchanged.
                JSONObject dataJson = value.optJSONObject("data");
                // optString and optInt give an empty string or 0 for absent keys, so a partial
                // data object overwrites the missing fields with those defaults.
                mArticleId = dataJson.optString("id");
                mTitle = dataJson.optString("title");
                mArticleUrl = dataJson.optString("url");
                mOriginalUrl = dataJson.optString("ori_url");
                mSourceName = dataJson.optString("source_name");
                mItemType = dataJson.optInt("item_type");
                mCommentCount = dataJson.optInt("cmt_cnt");
                mCommentLink = dataJson.optString("cmt_url");
                mRecoId = dataJson.optString("reco_id");
                mChannelId = dataJson.optLong("ch_id");

                // A new list replaces the old one even when the JSON has no thumbnails, leaving it
                // empty rather than null.
                mThumbnails = new ArrayList<Thumbnail>();
                JSONArray thumbnails_array = dataJson.optJSONArray("thumbnails");
                if (thumbnails_array != null) {
                    for (int i = 0; i < thumbnails_array.length(); i++) {
                        // getJSONObject throws for a non-object element, which stops the loop
                        // through the outer catch, so the site and recommendation fields below
                        // keep their old values.
                        JSONObject thumbnail_json = thumbnails_array.getJSONObject(i);
                        Thumbnail thumbnail = new Thumbnail();
                        thumbnail.parseFrom(thumbnail_json);
                        mThumbnails.add(thumbnail);
                    }
                }

                // for logo.
                mSiteId = dataJson.optLong("site_id");
                mSiteTitle = dataJson.optString("site_title");
                mSiteLogoStyle = dataJson.optInt("site_logo_type");
                mSiteLogoUrl = dataJson.optString("site_logo_url");
                mSiteLogoWidth = dataJson.optInt("site_logo_width");
                mSiteLogoHeight = dataJson.optInt("site_logo_height");
                mSiteLink = dataJson.optString("site_link");

                // Set before its check so that isFromSearch reflects the latest parse, including
                // turning false when the key is now absent.
                mRecoType = dataJson.optString("recom_type");
                if (!TextUtils.isEmpty(mRecoType)) {
                    mRecoChannelId = dataJson.optLong("recom_ch_id");
                }
            }
        } catch (Exception e) {
            // do nothing.
        }
    }

    public void parseFromArticle(ArticleItem articleItem) {
        // A null item leaves every field as it was.
        if (articleItem == null) {
            return;
        }
        mArticleId = articleItem.id;
        mTitle = articleItem.title;
        mArticleUrl = articleItem.url;
        mOriginalUrl = articleItem.original_url;
        mSourceName = articleItem.source_name;
        mItemType = articleItem.item_type;
        mCommentCount = articleItem.cmt_cnt;
        mCommentLink = articleItem.cmt_url;
        mRecoId = articleItem.recoid;
        mThumbnails = articleItem.thumbnails;
        mDaoliuType = articleItem.daoliu_type;

        // Site fields are overwritten only when a site logo is present, and the logo URL and size
        // only when that logo also has an image; otherwise earlier values remain.
        SiteLogo siteLogo = articleItem.site_logo;
        if (siteLogo != null) {
            setSiteId(siteLogo.getSiteId());
            setSiteTitle(siteLogo.getSiteTitle());
            setSiteLogoStyle(siteLogo.getLogoStyle());

            Thumbnail thumbnail = siteLogo.getLogo();
            if (thumbnail != null) {
                setSiteLogoUrl(thumbnail.getUrl());
                setSiteLogoWidth(thumbnail.getWidth());
                setSiteLogoHeight(thumbnail.getHeight());
            }

            setSiteLink(siteLogo.getSiteLink());
        }
    }
}
