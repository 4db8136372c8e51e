/*
 * Parses a debate card with two sides: the shared card fields, then the topic id, a thumbnail
 * string, and each side's description and vote count.
 */
package com.uc.application.infoflow.model.bean.dataitem.carditem;

import org.json.JSONObject;

public class TopicItem extends CommonItem {
    //正反方
    public String topic_id;             // 可选。议题ID
    public int negative_votes;          // (必)必要字段。反方投票数
    public int positive_votes;          // (必)必要字段。正方投票数
    public String positive_desc;        // (必)必要字段。正方描述
    public String negative_desc;        // (必)必要字段。反方描述
    public String topic_thumbnail;      // 可选。议题缩略图字符串

    public static TopicItem parse(JSONObject json) {
        // Unlike most parsers here, a null json returns null instead of an empty item.
        if (json == null) return null;

        TopicItem item = new TopicItem();
        CommonItem.parse(json, item);

        item.topic_id = json.optString("topic_id");
        item.topic_thumbnail = json.optString("topic_thumbnail");
        item.negative_desc = json.optString("negative_desc");
        item.positive_desc = json.optString("positive_desc");
        // Missing vote counts read as 0.
        item.negative_votes = json.optInt("negative_votes");
        item.positive_votes = json.optInt("positive_votes");

        return item;
    }

}
