/*
 * Reads the clips under an item's content_ext_audios key, building each as a ContentExtAudio
 * filled by the inherited Audio.parseFrom, so it carries the same url and length fields.
 */
package com.uc.application.infoflow.model.bean.dataitem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 正文扩展音频
 */
public class ContentExtAudio extends Audio {

    /**
     * Null when the array is missing or empty. Non-object entries are skipped rather than ending
     * the list.
     */
    public static List<ContentExtAudio> parseContentExtAudio(JSONObject apiObject) {
        JSONArray audioArray = apiObject.optJSONArray("content_ext_audios");
        if (audioArray != null && 0 < audioArray.length()) {
            List<ContentExtAudio> audioList = new ArrayList<ContentExtAudio>();
            for (int i = 0; i < audioArray.length(); i++) {
                JSONObject audioObj = audioArray.optJSONObject(i);
                if (audioObj != null) {
                    ContentExtAudio audio = new ContentExtAudio();
                    audio.parseFrom(audioObj);
                    audioList.add(audio);
                }
            }
            return audioList;
        }
        return null;
    }
}
