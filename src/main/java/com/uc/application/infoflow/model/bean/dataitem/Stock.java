/*
 * Carries a stock quote and converts it to and from JSON. serializeTo and parseFrom use the same
 * seven keys, which match the field names, so a quote written by one is read back by the other.
 */
package com.uc.application.infoflow.model.bean.dataitem;

import com.uc.application.infoflow.model.util.InfoFlowJsonConstDef;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Quote values are held as the strings optString returns; update_time is the only numeric field.
 */
public class Stock implements InfoFlowJsonConstDef {
    // 股票涨跌值
    private String change_index;
    // 股票涨跌百分比
    private String change_percent;
    // 股票Id
    private String id;
    // 股票指数
    private String index;
    // 股票名称
    private String name;
    // 股票更新时间
    private long update_time;
    // 股票URL
    private String stock_url;

    public String getChange_index() {
        return change_index;
    }

    public void setChange_index(String change_index) {
        this.change_index = change_index;
    }

    public String getChange_percent() {
        return change_percent;
    }

    public void setChange_percent(String change_percent) {
        this.change_percent = change_percent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public String getStock_url() {
        return stock_url;
    }

    public void setStock_url(String stock_url) {
        this.stock_url = stock_url;
    }

    public JSONObject serializeTo() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("name", name);
        json.put("index", index);
        json.put("change_percent", change_percent);
        json.put("change_index", change_index);
        // Written as a long, the type parseFrom reads back with optLong.
        json.put("update_time", update_time);
        json.put("stock_url", stock_url);
        return json;
    }

    /**
     * json must be non-null. Every setter is called, so earlier values are always overwritten:
     * absent string keys become "" and an absent update_time becomes 0.
     */
    public void parseFrom(JSONObject json) {
        setChange_index(json.optString("change_index"));
        setChange_percent(json.optString("change_percent"));
        setId(json.optString("id"));
        setIndex(json.optString("index"));
        setName(json.optString("name"));
        setUpdate_time(json.optLong("update_time"));
        setStock_url(json.optString("stock_url"));
    }

}
