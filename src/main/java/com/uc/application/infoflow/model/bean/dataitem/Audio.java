/*
 * Holds one audio clip of a feed item, its url and length, and builds the list of them from the
 * item's audios array, each element filled by parseFrom.
 */
package com.uc.application.infoflow.model.bean.dataitem;

import com.uc.application.infoflow.model.util.InfoFlowJsonConstDef;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 音频类
 */
public class Audio implements InfoFlowJsonConstDef {

    public String url;

    public int length;

    /**
     * Gives null, not an empty list, when audios is missing or empty. Entries that are not objects
     * are skipped, so [{...},7] yields one Audio.
     */
    public static List<Audio> parseList(JSONObject apiObject) {
        JSONArray audioArray = apiObject.optJSONArray("audios");
        if (audioArray != null && 0 < audioArray.length()) {
            List<Audio> audioList = new ArrayList<Audio>();
            for (int i = 0; i < audioArray.length(); i++) {
                JSONObject audioObj = audioArray.optJSONObject(i);
                if (audioObj != null) {
                    Audio audio = new Audio();
                    audio.parseFrom(audioObj);
                    audioList.add(audio);
                }
            }
            return audioList;
        }
        return null;
    }

    /**
     * Missing keys leave url empty and length 0.
     */
    public void parseFrom(JSONObject json) {
        url = json.optString("url");
        length = json.optInt("length");
    }
}
