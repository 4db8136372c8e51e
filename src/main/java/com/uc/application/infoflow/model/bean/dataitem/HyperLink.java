/*
 * Reads a link's title and url from its JSON object; each is an empty string when its key is
 * missing.
 */
package com.uc.application.infoflow.model.bean.dataitem;

import com.uc.application.infoflow.model.util.InfoFlowJsonConstDef;

import org.json.JSONObject;

/**
 * 卡片中的内部链接
 */
public class HyperLink implements InfoFlowJsonConstDef {

    public String title;

    public String url;

    public void parseFrom(JSONObject json) {
        title = json.optString("title");
        url = json.optString("url");
    }
}
