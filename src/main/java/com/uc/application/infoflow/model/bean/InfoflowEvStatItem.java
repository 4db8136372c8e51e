/*
 * Holds the fields of one statistics event as a plain mutable record: type, time, ids, duration,
 * text or JSON content, channel id and a dlType value. It does no validation or conversion, and
 * one static instance is kept for callers that want a shared template rather than a fresh object.
 */
package com.uc.application.infoflow.model.bean;

import org.json.JSONObject;

/**
 * 描述: 日志单条数据描述类
 */
public class InfoflowEvStatItem {

    /**
     * Returns the same object on every call, built when the class initializes, so a setter called
     * on it changes what every other caller of this method sees.
     */
    public static InfoflowEvStatItem templateInstance() {
        return gTemplateInstance;
    }
    private static InfoflowEvStatItem gTemplateInstance = new InfoflowEvStatItem();

    private int eventType;
    private long eventTime;
    private String subAid;
    private String articleId;
    private String recoId;
    private long eventDuration;
    private String content;
    /**
     * Stored independently of content; setting one never updates or clears the other.
     */
    private JSONObject jsonContent;
    private long chId;

    /**
     * Starts at -2 rather than the int default of 0, so an item whose dlType was never set can be
     * told apart from one set to 0.
     */
    private int dlType = -2;

    public InfoflowEvStatItem() {
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public long getEventTime() {
        return eventTime;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getSubAid() {
        return subAid;
    }

    public void setSubAid(String subAid) {
        this.subAid = subAid;
    }

    public String getRecoId() {
        return recoId;
    }

    public void setRecoId(String recoId) {
        this.recoId = recoId;
    }

    public long getEventDuration() {
        return eventDuration;
    }

    public void setEventDuration(long eventDuration) {
        this.eventDuration = eventDuration;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public JSONObject getJsonContent() {
        return jsonContent;
    }

    public void setJsonContent(JSONObject jsonContent) {
        this.jsonContent = jsonContent;
    }

    public long getChId() {
        return chId;
    }

    public void setChId(long chId) {
        this.chId = chId;
    }

    public int getDlType() {
        return dlType;
    }

    public void setDlType(int dlType) {
        this.dlType = dlType;
    }
}
