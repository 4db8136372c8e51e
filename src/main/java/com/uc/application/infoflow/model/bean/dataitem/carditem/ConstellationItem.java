/*
 * Parses a horoscope card. Shared card fields come first through CommonItem.parse, then the sign
 * name, birth date, two star ratings, text and home URL. The "more" link fields and background
 * image are read only when isMoreOpen is true. The two-argument overload always passes a fresh
 * instance, while the three-argument form can refill an existing one. CONSTELLATIONS and DATES
 * both have twelve entries, and the date range at each index matches the sign at the same index.
 */
package com.uc.application.infoflow.model.bean.dataitem.carditem;

import com.uc.application.infoflow.model.bean.dataitem.Thumbnail;

import org.json.JSONObject;

/**
 * 星座卡片
 */
public class ConstellationItem extends CommonItem {
    public String               name;               //(必)必要字段,星座名
    public String               date;               //(必)必要字段,日期
    public int                  indexStar;
    public int                  loveStar;
    public String               content;             //(必)必要字段,内容
    public String               homeUrl;             //(必)必要字段,主页URL
    public String               moreUrl;             //(必)必要字段,更多url
    public String               moreDesc;            //(必)必要字段,更多描述
    public Thumbnail            bgImage;             //(必)必要字段,背景图片
    public String               iconImageUrl;

    public static final String[] CONSTELLATIONS = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
    public static final String[] DATES          = {"( 3.21-4.20 )", "( 4.21-5.21 )", "( 5.22-6.21 )", "( 6.22-7.22 )", "( 7.23-8.22 )", "( 8.23-9.23 )", "( 9.24-10.23 )", "( 10.24-11.22 )", "( 11.23-12.21 )", "( 12.22-1.20 )", "( 1.21-2.19 )", "( 2.20-3.20 )"};

    /**
     * A null item is replaced by a new one. A null json returns that item without reading
     * anything.
     */
    public static ConstellationItem parse(JSONObject json, boolean isMoreOpen, ConstellationItem item) {
        if (item == null) item = new ConstellationItem();

        if (json == null) return item;

        CommonItem.parse(json, item);

        item.name = json.optString("name");
        // The date comes from the key "birth_date", and the text below comes from "index_content".
        item.date = json.optString("birth_date");
        item.indexStar = json.optInt("index_star");
        item.loveStar = json.optInt("love_star");
        item.content = json.optString("index_content");
        item.homeUrl = json.optString("home_url");

        if (isMoreOpen) {
            item.moreDesc = json.optString("more_url_desc");
            item.moreUrl = json.optString("more_url");

            JSONObject object = json.optJSONObject("bg_img");
            // When isMoreOpen is true, bgImage is always non-null, even if "bg_img" is missing, in
            // which case it is an unfilled Thumbnail. When isMoreOpen is false, bgImage, moreUrl
            // and moreDesc keep their prior values.
            item.bgImage = new Thumbnail();
            if (object != null) {
                item.bgImage.parseFrom(object);
            }
        }

        // The icon URL is read whatever isMoreOpen is, from the nested "icon" object's "url" key.
        JSONObject icon = json.optJSONObject("icon");
        if (icon != null) {
            item.iconImageUrl = icon.optString("url");
        }

        return item;
    }

    public static ConstellationItem parse(JSONObject json, boolean isMoreOpen) {
        return parse(json, isMoreOpen, new ConstellationItem());
    }
}
