/*
 * Builds a PullDownHint from the "pull_down_hint" object of a JSON response and stores it on the
 * given Data through setPull_down_hint. Its image is a Thumbnail parsed from the nested "image"
 * object when that object is present.
 */
package com.uc.application.infoflow.model.bean.dataitem;

import com.uc.application.infoflow.model.util.InfoFlowJsonConstDef;

import org.json.JSONObject;

/**
 * 下拉提示数据类
 */
public class PullDownHint implements InfoFlowJsonConstDef {
    // 下拉文字说明
    private String desc;
    // 第二段文字说明
    private String desc2;
    // 小图片
    private Thumbnail image;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc2() {
        return desc2;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }

    public Thumbnail getImage() {
        return image;
    }

    public void setImage(Thumbnail image) {
        this.image = image;
    }

    /**
     * 解析json
     * @param json
     * @param data
     */
    public static void parse(JSONObject json, Data data) {
        // json must be non-null. When the key is missing, data is left untouched and no hint is
        // created.
        JSONObject pullDownJson = json.optJSONObject("pull_down_hint");
        if (pullDownJson == null) {
            return;
        }
        PullDownHint pd = new PullDownHint();
        pd.setDesc(pullDownJson.optString("desc"));
        pd.setDesc2(pullDownJson.optString("desc2"));

        JSONObject imageJson = pullDownJson.optJSONObject("image");
        // Without an "image" object the hint's image stays null.
        if (imageJson != null) {
            Thumbnail image = new Thumbnail();
            image.parseFrom(imageJson);
            pd.setImage(image);
        }

        data.setPull_down_hint(pd);
    }
}
