/*
 * Describes one video: its link, length, view count, cover Poster and a channel_play flag,
 * converted to and from JSON with the same keys. parseList turns the "videos" array of a larger
 * object into Video instances through parseFrom. serializeTo writes the same shape back, nesting
 * the poster's own serialized form.
 */
package com.uc.application.infoflow.model.bean.dataitem;

import com.uc.application.infoflow.model.util.InfoFlowJsonConstDef;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频类
 */
public class Video implements InfoFlowJsonConstDef {

    /** 视频链接*/
    private String url;

    /** 视频长度*/
    private int length;

    /** 观看次数*/
    private int view_cnt;

    /** 封面图*/
    private Poster poster;

    /**
     * Read from and written to the "channel_play" key; false when the key is missing.
     */
    private boolean channel_play;

    /**
     * 解析json数组
     * @param apiObject
     * @return  List<Video>
     */
    public static List<Video> parseList(JSONObject apiObject) {
        // Returns null, not an empty list, when "videos" is absent or empty. Non-object elements
        // are skipped, and apiObject must be non-null.
        JSONArray videoArray = apiObject.optJSONArray("videos");
        if (videoArray != null && 0 < videoArray.length()) {
            List<Video> videoList = new ArrayList<Video>();
            for (int i = 0; i < videoArray.length(); i++) {
                JSONObject videoObj = videoArray.optJSONObject(i);
                if (videoObj != null) {
                    Video video = new Video();
                    video.parseFrom(videoObj);

                    videoList.add(video);
                }
            }
            return videoList;
        }

        return null;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getView_cnt() {
        return view_cnt;
    }

    public void setView_cnt(int view_cnt) {
        this.view_cnt = view_cnt;
    }

    public Poster getPoster() {
        return poster;
    }

    public void setPoster(Poster poster) {
        this.poster = poster;
    }

    public boolean getChannelPlay() {
        return channel_play;
    }

    public void setChannelPlay(boolean channelPlay) {
        this.channel_play = channelPlay;
    }

    public JSONObject serializeTo() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("url", getUrl());
        json.put("length", getLength());
        json.put("view_cnt", getView_cnt());
        // poster must be non-null here. parseFrom always creates one, so a Video built by
        // parseFrom can be serialized, while one built only through setters needs setPoster first.
        json.put("poster", poster.serializeTo());
        json.put("channel_play", channel_play);

        return json;
    }

    public void parseFrom(JSONObject json) {
        url = json.optString("url");
        length = json.optInt("length");
        view_cnt = json.optInt("view_cnt");
        // A new Poster replaces the old one on every parse. When the "poster" key is absent,
        // Poster.parseFrom receives null.
        poster = new Poster();
        poster.parseFrom(json.optJSONObject("poster"));
        channel_play = json.optBoolean("channel_play");
    }

}
