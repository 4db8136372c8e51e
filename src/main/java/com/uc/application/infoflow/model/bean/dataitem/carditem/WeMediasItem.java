/*
 * Parses a card listing self-media accounts. Each "wemedias" entry is parsed by WeMedia.parse,
 * given the card-level reco_desc and url_desc, and appended to mWeMidaList.
 */
package com.uc.application.infoflow.model.bean.dataitem.carditem;

import com.uc.application.infoflow.model.bean.dataitem.WeMedia;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 头条号列表卡片
 */
public class WeMediasItem extends CommonItem {
    /**
     * The list is created with the object, so it is non-null even for null json or a missing
     * array.
     */
    public List<WeMedia> mWeMidaList = new ArrayList<>();
    public int total_update_cnt;
    public String reco_desc;
    public String url_desc;

    public static WeMediasItem parse(JSONObject json) {
        WeMediasItem item = new WeMediasItem();

        if(json == null) return item;
        CommonItem.parse(json, item);

        item.total_update_cnt = json.optInt("total_update_cnt");
        // These must be read before the loop, because every parsed account is stamped with them.
        item.reco_desc = json.optString("reco_desc");
        item.url_desc = json.optString("url_desc");
        JSONArray wemedias = json.optJSONArray("wemedias");
        if(wemedias != null && wemedias.length() > 0){
            for(int i = 0; i < wemedias.length(); i++){
                JSONObject obj = wemedias.optJSONObject(i);
                WeMedia wemedia;
                // An entry is skipped when it is not an object or when WeMedia.parse returns null
                // for it.
                if(obj != null && (wemedia = WeMedia.parse(obj)) != null){
                    // The card-level texts overwrite each account's own values, so every account
                    // in the list carries the same reco_desc and url_desc.
                    wemedia.setReco_desc(item.reco_desc);
                    wemedia.setUrl_desc(item.url_desc);
                    item.mWeMidaList.add(wemedia);
                }
            }
        }
        return item;
    }
}
