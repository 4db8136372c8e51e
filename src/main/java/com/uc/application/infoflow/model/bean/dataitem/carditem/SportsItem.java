/*
 * Parses a sports card: CommonItem.parse fills the shared fields, then each object in the "games"
 * array is parsed into a Game and appended to games.
 */
package com.uc.application.infoflow.model.bean.dataitem.carditem;

import com.uc.application.infoflow.model.bean.dataitem.Game;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 体育卡片
 */
public class SportsItem extends CommonItem {
    public List<Game>           games;               // (必)必要字段赛事列表

    /**
     * Starting with an empty list lets parse append games directly, with no null check.
     */
    public SportsItem() {
        this(new ArrayList<Game>());
    }

    public SportsItem(List<Game> sportsList) {
        games = sportsList;
    }
    public static SportsItem parse(JSONObject json) {
        SportsItem item = new SportsItem();
        // For null json the item has an empty games list and default shared fields.
        if (json == null) return item;

        CommonItem.parse(json, item);

        JSONArray array = json.optJSONArray("games");
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); ++i) {
                JSONObject object = array.optJSONObject(i);
                // Non-object entries are skipped, so games can hold fewer entries than the JSON
                // array.
                if (object != null) {
                    Game game = new Game();
                    game.parseFrom(object);
                    item.games.add(game);
                }
            }
        }

        return item;
    }
}
