package com.uc.application.infoflow.model.bean.channelarticles;

import android.text.TextUtils;

import com.uc.application.infoflow.model.util.InfoFlowJsonConstDef;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: the content for ad item.
 */
public class AdContent implements InfoFlowJsonConstDef {

    public static final int PLAY_TYPE_NONE = 0;

    public static final int PLAY_TYPE_NEVER = 1;

    public static final int PLAY_TYPE_AUTO_PLAY = 2;

    /**
     * Defaults to auto play, matching the fallback parseFrom uses when "play_type" is absent.
     */
    private int mPlayType = PLAY_TYPE_AUTO_PLAY;

    /**
     * Created empty and appended to by parseFrom; parsing the same object twice duplicates the
     * entries.
     */
    private List<String> mClickUrls = new ArrayList<String>();
    private List<String> mShowUrls = new ArrayList<String>();

    /** 视频广告事件上报的url */
    private String mVideoEvents;

    /** 表示广告开始播放时的上报url */
    private List<String> mPlaystarts = new ArrayList<String>();

    /** 广告效果 */
    private int mAdEffect;
    /** 广告类型 */
    private String mAdType;

    /** 需要VPS校验 */
    private int mAdNeedVps;

    public DislikeAdItem mDislikeAdItem;

    /**
     * Gets the value of videoEvents and returns
     * @return the value of videoEvents
     */
    public String getVideoEvents() {
        return mVideoEvents;
    }

    /**
     * Gets the value of playstarts and returns
     * @return the value of playstarts
     */
    public List<String> getPlaystarts() {
        return mPlaystarts;
    }

    public List<String> getClickUrls() {
        return mClickUrls;
    }

    public List<String> getShowUrls() {
        return mShowUrls;
    }

    public DislikeAdItem getDislikeAdItem() {
        return mDislikeAdItem;
    }

    public int getPlayType() {
        return mPlayType;
    }

    public int getAdEffect() {
        return mAdEffect;
    }

    public String getAdType(){
        return mAdType;
    }

    public int getAdNeedVps() {
        return mAdNeedVps;
    }

    public void setDislikeAdItem(DislikeAdItem mDislikeAdItem) {
        this.mDislikeAdItem = mDislikeAdItem;
    }

    public JSONObject serializeTo() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("play_type", mPlayType);
        JSONArray showUrlsArray = new JSONArray();
        JSONArray clickUrlsArray = new JSONArray();
        JSONArray playstartsArray = new JSONArray();
        for(int i = 0; i < mShowUrls.size(); i++) {
            showUrlsArray.put(i, mShowUrls.get(i));
        }
        for(int i = 0; i < mClickUrls.size(); i++) {
            clickUrlsArray.put(i, mClickUrls.get(i));
        }
        for(int i = 0; i < mPlaystarts.size(); i++) {
            playstartsArray.put(i, mPlaystarts.get(i));
        }
        // The URL arrays are stored as JSON strings, not nested arrays, because parseFrom reads
        // them back with optString and parses the text again.
        json.put("show_ad_url_array", showUrlsArray.toString());
        json.put("click_ad_url_array", clickUrlsArray.toString());
        if(mVideoEvents != null) {
            json.put("video_event", mVideoEvents);
        }
        json.put("ad_is_effect", mAdEffect);
        json.put("need_vps", mAdNeedVps);
        if(mAdType != null) {
            json.put("ad_type", mAdType);
        }
        json.put("video_playstarts_array", playstartsArray.toString());
        // Throws NullPointerException if mDislikeAdItem is null; parseFrom always sets it to a
        // non-null item.
        mDislikeAdItem.serializeTo(json);
        return json;
    }

    public void parseFrom(JSONObject json) {
        // json must be non-null; every read below dereferences it.
        mPlayType = json.optInt("play_type", PLAY_TYPE_AUTO_PLAY);
        String show = json.optString("show_ad_url_array");
        String click = json.optString("click_ad_url_array");
        String videoEvents = json.optString("video_event");
        String playstarts = json.optString("video_playstarts_array");
        mAdEffect = json.optInt("ad_is_effect");
        mAdNeedVps = json.optInt("need_vps");
        // optString never yields null, so after parsing mAdType is at least "" and serializeTo
        // always writes it.
        mAdType = json.optString("ad_type");

        if(!TextUtils.isEmpty(show)) {
            try {
                // A string that is not a valid JSON array is ignored and the list keeps what it
                // had.
                JSONArray showArray = new JSONArray(show);
                for(int i = 0; i < showArray.length(); i++) {
                    mShowUrls.add(showArray.optString(i));
                }
            } catch(JSONException e) {
                // Nothing
            }
        }

        if(!TextUtils.isEmpty(click)) {
            try {
                JSONArray clickArray = new JSONArray(click);
                for(int i = 0; i < clickArray.length(); i++) {
                    mClickUrls.add(clickArray.optString(i));
                }
            } catch(JSONException e) {
                // Nothing.
            }
        }

        // An empty string leaves any earlier value in place, so serializeTo skips the key while
        // the field is still null.
        if(!TextUtils.isEmpty(videoEvents)){
            mVideoEvents = videoEvents;
        }

        if(!TextUtils.isEmpty(playstarts)) {
            try {
                JSONArray playstartArray = new JSONArray(playstarts);
                for(int i = 0; i < playstartArray.length(); i++) {
                    mPlaystarts.add(playstartArray.optString(i));
                }
            } catch(JSONException e) {
                // Nothing.
            }
        }

        // Dislike fields are read from the same ad_content object, not from a nested one.
        mDislikeAdItem = DislikeAdItem.parseFrom(json);
    }

    /**
     * Parse from json to product the AdContent.
     *
     * @param json JSONObject which contain the "ad_content" item.
     * @return Return the instance of AdContent if the "ad_content" can be parsed, otherwise
     *         return null.
     */
    public static AdContent parseAdContent(JSONObject json) {
        JSONObject adContentJson;
        AdContent adContent = null;
        // Returns null when "ad_content" is missing or not an object; the caller must check.
        if((adContentJson = json.optJSONObject("ad_content")) != null) {
            adContent = new AdContent();
            adContent.parseFrom(adContentJson);
        }

        return adContent;
    }

    public static class DislikeAdItem implements InfoFlowJsonConstDef {
        private String industry1;
        private String industry1_description;
        private String industry2;
        private String industry2_description;
        private String ad_id;
        private String dsp_id;
        private String action_type;
        private String ad_source;
        private String ad_source_description;
        private String dmp_id;

        /**
         * Writes flat into the caller's object. Null fields are stored as removals, so such keys
         * are left out.
         */
        public void serializeTo(JSONObject object) throws JSONException {
            object.put("industry1", industry1);
            object.put("industry2", industry2);
            object.put("industry1_description", industry1_description);
            object.put("industry2_description", industry2_description);
            object.put("ad_id", ad_id);
            object.put("dsp_id", dsp_id);
            object.put("action_type", action_type);
            object.put("ad_source", ad_source);
            object.put("ad_source_description", ad_source_description);
            object.put("dmp_id", dmp_id);
        }

        /**
         * Never returns null; a null object yields an item with all fields null.
         */
        public static DislikeAdItem parseFrom(JSONObject object) {
            DislikeAdItem item = new DislikeAdItem();
            if(object != null) {
                item.industry1 = object.optString("industry1");
                item.industry2 = object.optString("industry2");
                item.industry1_description = object.optString("industry1_description");
                item.industry2_description = object.optString("industry2_description");
                item.ad_id = object.optString("ad_id");
                item.dsp_id = object.optString("dsp_id");
                item.action_type = object.optString("action_type");
                item.ad_source = object.optString("ad_source");
                item.ad_source_description = object.optString("ad_source_description");
                item.dmp_id = object.optString("dmp_id");
            }
            return item;
        }

        public boolean isEmpty() {
            // Empty when all of industry1, industry2 and ad_source are blank; otherwise empty only
            // when ad_id is blank. So an item with ad_id still needs one of those three set.
            if (TextUtils.isEmpty(industry1)
                    && TextUtils.isEmpty(industry2)
                    && TextUtils.isEmpty(ad_source)) {
                return true;
            }

            return TextUtils.isEmpty(ad_id);
        }

        /**
         * Gets the value of industry1 and returns
         * @return the value of industry1
         */
        public String getIndustry1() {
            return industry1;
        }

        /**
         * Sets the value of industry1.
         * @param industry1 the value for industry1
         */
        public void setIndustry1(String industry1) {
            this.industry1 = industry1;
        }

        /**
         * Gets the value of industry1_description and returns
         * @return the value of industry1_description
         */
        public String getIndustry1_description() {
            return industry1_description;
        }

        /**
         * Sets the value of industry1_description.
         * @param industry1_description the value for industry1_description
         */
        public void setIndustry1_description(String industry1_description) {
            this.industry1_description = industry1_description;
        }

        /**
         * Gets the value of industy2 and returns
         * @return the value of industy2
         */
        public String getIndustry2() {
            return industry2;
        }

        /**
         * Sets the value of industry2.
         * @param industry2 the value for industry2
         */
        public void setIndustry2(String industry2) {
            this.industry2 = industry2;
        }

        /**
         * Gets the value of industry2_description and returns
         * @return the value of industry2_description
         */
        public String getIndustry2_description() {
            return industry2_description;
        }

        /**
         * Sets the value of industry2_description.
         * @param industry2_description the value for industry2_description
         */
        public void setIndustry2_description(String industry2_description) {
            this.industry2_description = industry2_description;
        }

        /**
         * Gets the value of ad_id and returns
         * @return the value of ad_id
         */
        public String getAd_id() {
            return ad_id;
        }

        /**
         * Sets the value of ad_id.
         * @param ad_id the value for ad_id
         */
        public void setAd_id(String ad_id) {
            this.ad_id = ad_id;
        }

        /**
         * Gets the value of dsp_id and returns
         * @return the value of dsp_id
         */
        public String getDsp_id() {
            return dsp_id;
        }

        /**
         * Sets the value of dsp_id.
         * @param dsp_id the value for dsp_id
         */
        public void setDsp_id(String dsp_id) {
            this.dsp_id = dsp_id;
        }

        /**
         * Gets the value of action_type and returns
         * @return the value of action_type
         */
        public String getAction_type() {
            return action_type;
        }

        /**
         * Sets the value of action_type.
         * @param action_type the value for action_type
         */
        public void setAction_type(String action_type) {
            this.action_type = action_type;
        }

        /**
         * Gets the value of ad_source and returns
         * @return the value of ad_source
         */
        public String getAd_source() {
            return ad_source;
        }

        /**
         * Sets the value of ad_source.
         * @param ad_source the value for ad_source
         */
        public void setAd_source(String ad_source) {
            this.ad_source = ad_source;
        }

        /**
         * Gets the value of ad_source_des and returns
         * @return the value of ad_source_des
         */
        public String getAd_source_description() {
            return ad_source_description;
        }

        /**
         * Sets the value of ad_source_des.
         * @param ad_source_des the value for ad_source_des
         */
        public void setAd_source_description(String ad_source_des) {
            this.ad_source_description = ad_source_des;
        }

        /**
         * Gets the value of dmp_id and returns
         * @return the value of dmp_id
         */
        public String getDmp_id() {
            return dmp_id;
        }

        /**
         * Sets the value of dmp_id.
         * @param dmp_id the value for dmp_id
         */
        public void setDmp_id(String dmp_id) {
            this.dmp_id = dmp_id;
        }

    }

}
