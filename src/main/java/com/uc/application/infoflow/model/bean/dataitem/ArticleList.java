/*
 * Turns a response object into a list of article items by reading the "articles" array under its
 * "data" object and handing each element to ArticleItem.parse, keeping array order.
 */
package com.uc.application.infoflow.model.bean.dataitem;

import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;
import com.uc.application.infoflow.model.util.InfoFlowJsonConstDef;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticleList implements InfoFlowJsonConstDef {
    private List<ArticleItem> mArticles;

    public ArticleList() {}

    public List<ArticleItem> getArticles() {
        return mArticles;
    }

    public void setArticles(List<ArticleItem> articles) {
        mArticles = articles;
    }

    public static ArticleList parse(JSONObject obj) {
        ArticleList articleList = new ArticleList();
        List<ArticleItem> articles = new ArrayList<ArticleItem>();
        // The list is attached before the null checks, so every early return still gives a
        // non-null, empty list rather than null.
        articleList.setArticles(articles);

        if (obj == null)
            return articleList;

        JSONObject dataObj = obj.optJSONObject("data");
        if (dataObj == null)
            return articleList;

        JSONArray articlesArray = dataObj.optJSONArray("articles");
        if (articlesArray != null) {
            for (int i = 0; i < articlesArray.length(); i++) {
                // optJSONObject yields null for an element that is not an object; that null is
                // passed to ArticleItem.parse as is, and whatever it returns is added to the list.
                JSONObject articleObj = articlesArray.optJSONObject(i);
                ArticleItem articleItem = ArticleItem.parse(articleObj);
                articles.add(articleItem);
            }
        }

        return articleList;
    }
}
