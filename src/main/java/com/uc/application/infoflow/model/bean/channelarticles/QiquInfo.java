/*
 * Holds seven integer counters and a type code for an item's qiqu data, and moves them to and from
 * JSON. serializeTo and parseFrom use the same seven keys, so an object written by one reads back
 * unchanged through the other. parseInfo picks the nested qiqu_info object out of an article's
 * JSON and decides whether an instance is built at all.
 */
package com.uc.application.infoflow.model.bean.channelarticles;

import com.uc.application.infoflow.model.util.InfoFlowJsonConstDef;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 奇趣信息
 */
public class QiquInfo implements InfoFlowJsonConstDef {

    public int like_cnt;//喜欢次数
    public int dislike_cnt;//不喜欢次数
    public int qiqu_vote_diao;//刁
    public int qiqu_vote_keng;//坑
    public int qiqu_vote_ai;
    public int qiqu_vote_jian;//贱
    public int qiqu_item_type;

    public JSONObject serializeTo() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("like_cnt", like_cnt);
        json.put("dislike_cnt", dislike_cnt);
        json.put("qiqu_vote_diao", qiqu_vote_diao);
        json.put("qiqu_vote_keng", qiqu_vote_keng);
        json.put("qiqu_vote_ai", qiqu_vote_ai);
        json.put("qiqu_vote_jian", qiqu_vote_jian);
        json.put("qiqu_item_type", qiqu_item_type);
        return json;
    }

    /**
     * optInt yields 0 for a missing or non-numeric key, so a partial object leaves those counters
     * at zero rather than failing. Every field is overwritten on each call.
     */
    public void parseFrom(JSONObject json) {
       like_cnt = json.optInt("like_cnt");
       dislike_cnt = json.optInt("dislike_cnt");
       qiqu_vote_diao = json.optInt("qiqu_vote_diao");
       qiqu_vote_keng = json.optInt("qiqu_vote_keng");
       qiqu_vote_ai = json.optInt("qiqu_vote_ai");
       qiqu_vote_jian = json.optInt("qiqu_vote_jian");
       qiqu_item_type = json.optInt("qiqu_item_type");
    }

    /**
     * 解析qiqu_info，缺少like_cnt时返回null
     */
    public static QiquInfo parseInfo(JSONObject ob) {
        // A null ob throws NullPointerException. A missing or non-object qiqu_info also gives
        // null. Once like_cnt is present, the other six keys may still be absent and read as 0.
        QiquInfo qiquInfo = null;
        JSONObject object = ob.optJSONObject("qiqu_info");
        if (object != null && object.has("like_cnt")) {
            qiquInfo = new QiquInfo();
            qiquInfo.parseFrom(object);
        }
        return qiquInfo;
    }

    public int getLike_cnt() {
        return like_cnt;
    }

    public int getDislike_cnt() {
        return dislike_cnt;
    }

    public int getQiqu_vote_diao() {
        return qiqu_vote_diao;
    }

    public int getQiqu_vote_keng() {
        return qiqu_vote_keng;
    }

    public int getQiqu_vote_ai() {
        return qiqu_vote_ai;
    }

    public int getQiqu_vote_jian() {
        return qiqu_vote_jian;
    }

    public int getQiqu_item_type() {
        return qiqu_item_type;
    }
}
