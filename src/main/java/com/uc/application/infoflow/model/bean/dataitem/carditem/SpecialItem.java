/*
 * Parses a topic card that holds child cards. Shared fields and the card's own texts are read
 * first. Each entry of "items" is then parsed by ArticleItem or SportsItem, chosen by that entry's
 * item_type, and collected into one list.
 */
package com.uc.application.infoflow.model.bean.dataitem.carditem;

import com.uc.application.infoflow.model.util.JsonStringListParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 专题卡片
 */
public class SpecialItem extends CommonItem {
    public List<CommonItem>    items;            //内容列表
    public String  enter_desc;   //文字描述
    public List<String> tags;                // 可选字段。标签列表


    /**
     * json must be non-null: CommonItem.parse returns early on null, but the next lines call json
     * methods without a check.
     */
    public static SpecialItem parse(JSONObject json) {
        SpecialItem item = new SpecialItem();

        CommonItem.parse(json, item);

        item.enter_desc = json.optString("enter_desc");
        item.tags = JsonStringListParser.parseStringList(json, "tags");

        // items is always non-null, and it stays empty when "items" is missing or empty.
        item.items = new ArrayList<>();
        JSONArray jsonArray = json.optJSONArray("items");
        if (jsonArray == null || jsonArray.length() <= 0) return item;

        for (int i = 0; i < jsonArray.length(); ++i) {
            CommonItem commonItem = null;
            JSONObject object = jsonArray.optJSONObject(i);
            if (object == null) continue;

            // Types 0 to 8 and 30 become ArticleItem, and type 12 becomes SportsItem. Any other
            // type, such as 9, leaves commonItem null, so the entry is dropped. A missing
            // item_type reads as 0, so such an entry is parsed as an article.
            int item_type = object.optInt("item_type");
            switch (item_type) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 30:
                    commonItem = ArticleItem.parse(object);
                    break;
                case 12:
                    commonItem = SportsItem.parse(object);
                    break;
            }

            if (commonItem != null) item.items.add(commonItem);
        }

        return item;
    }
}
