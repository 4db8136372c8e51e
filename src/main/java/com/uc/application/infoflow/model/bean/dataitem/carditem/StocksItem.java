/*
 * Parses a stock card: CommonItem.parse fills the shared fields, then each object in the "stocks"
 * array is parsed into a Stock and appended to the list set up by the no-argument constructor.
 */
package com.uc.application.infoflow.model.bean.dataitem.carditem;

import com.uc.application.infoflow.model.bean.dataitem.Stock;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 股票卡片
 */
public class StocksItem extends CommonItem {
    public List<Stock> stocks;              //(必)必要字段。股票列表

    public StocksItem() {
        this(new ArrayList<Stock>());
    }
    public StocksItem(List<Stock> list) {
        stocks = list;
    }
    /**
     * json must be non-null. CommonItem.parse returns early on null, but optJSONArray is then
     * called on it without a check.
     */
    public static StocksItem parse(JSONObject json) {
        StocksItem item = new StocksItem();
        CommonItem.parse(json, item);

        JSONArray stocks = json.optJSONArray("stocks");
        if (stocks != null && stocks.length() > 0) {
            for (int i = 0; i < stocks.length(); ++i) {
                JSONObject jsonObject = stocks.optJSONObject(i);    // 当前股票卡片
                // Non-object entries are skipped, and a missing or empty "stocks" array leaves the
                // list empty.
                if (jsonObject != null) {
                    Stock stock = new Stock();
                    stock.parseFrom(jsonObject);
                    item.stocks.add(stock);
                }
            }
        }

        return item;
    }
}
