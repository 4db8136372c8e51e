/*
 * Describes an interest role by name, with chosen and fromServer flags, and keeps a fixed table
 * from role tag names to channel ids. findChannelId looks a name up in that table, and
 * getHardCodeTags supplies a built-in default set of names. parse turns the server's roles array
 * into UserRole objects marked as coming from the server. The table is static shared state, built
 * once on first lookup and read under the class lock.
 */
package com.uc.application.infoflow.model.bean.channellist;

import com.uc.application.infoflow.model.util.InfoFlowJsonConstDef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserRole implements InfoFlowJsonConstDef {
    public static final String TAG_HOTNEWS = "头条";
    public static final String TAG_SOCIAL = "社会";
    public static final String TAG_ENTERTAINMENT = "娱乐";
    public static final String TAG_STOCK = "股票";
    public static final String TAG_NBA = "NBA";
    public static final String TAG_FOOTBALL = "足球";
    public static final String TAG_GOSSIP = "八卦";
    public static final String TAG_VIDEO = "影视";
    public static final String TAG_TECHNOLOGY = "科技";
    public static final String TAG_SCIENCE = "科学";
    public static final String TAG_HOUSE = "房产";
    public static final String TAG_HOME = "家居";
    public static final String TAG_FOOD = "美食";
    public static final String TAG_EDUCATION = "教育";
    public static final String TAG_EDUCATION_ABROAD = "留学";
    public static final String TAG_JOB = "职场";
    public static final String TAG_IMMIGRATION = "移民";
    public static final String TAG_FASION = "时尚";
    public static final String TAG_CONSTELLATION = "星座";
    public static final String TAG_BABY = "育儿";
    public static final String TAG_BODY = "美容瘦身";
    public static final String TAG_HEALTHY = "养生";
    public static final String TAG_GAME = "游戏";
    public static final String TAG_PHOTOGRAPH = "摄影";
    public static final String TAG_ANTIQUE = "文玩";
    public static final String TAG_FANTASY = "奇闻";
    public static final String TAG_BEAUTI_STORY = "美文";
    public static final String TAG_COMIC = "动漫";
    public static final String TAG_KNOWLEDGE = "冷知识";
    public static final String TAG_FINANCE = "财经";
    public static final String TAG_HISTORY = "历史";
    public static final String TAG_MALE_AND_FEMALE = "男女";
    public static final String TAG_FUN = "搞笑";
    public static final String TAG_MILITARY = "军事";
    public static final String TAG_CAR = "汽车";
    public static final String TAG_TRAVEL = "旅游";

    /**
     * Filled lazily by findChannelId and null until the first lookup; only that synchronized
     * method reads or writes it.
     */
    private static Map<String, Long> sRoleIDMap = null;

    /** 角色名称 */
    private String name;

    private boolean isChosen;

    /** 角色是否从服务器获取 */
    private boolean fromServer;

    /**
     * Holds 28 of the 36 tag constants. TAG_GOSSIP, TAG_VIDEO, TAG_SCIENCE, TAG_JOB,
     * TAG_IMMIGRATION, TAG_PHOTOGRAPH, TAG_BEAUTI_STORY and TAG_COMIC have no id, so findChannelId
     * returns -1 for them.
     */
    private static void initRoleIDMap(Map<String, Long> map) {
        // 100 is the same id that ChannelItem.isRecommand and isItemFixed test for.
        map.put(TAG_HOTNEWS, 100L);
        map.put(TAG_SOCIAL, 1192652582L);
        map.put(TAG_ENTERTAINMENT, 179223212L);
        map.put(TAG_STOCK, 90001L);
        map.put(TAG_FINANCE, 26325229L);
        map.put(TAG_TECHNOLOGY, 1525483516L);
        map.put(TAG_FOOTBALL, 923258246L);
        map.put(TAG_NBA, 90002L);
        map.put(TAG_MILITARY, 1105405272L);
        map.put(TAG_HOUSE, 586710362L);
        map.put(TAG_HOME, 90003L);
        map.put(TAG_TRAVEL, 1972619079L);
        map.put(TAG_FOOD, 10000L);
        map.put(TAG_CAR, 323644874L);
        map.put(TAG_EDUCATION, 681723207L);
        map.put(TAG_EDUCATION_ABROAD, 90004L);
        map.put(TAG_FASION, 1213442674L);
        map.put(TAG_CONSTELLATION, 10008L);
        map.put(TAG_MALE_AND_FEMALE, 1099189934L);
        map.put(TAG_BABY, 408250330L);
        map.put(TAG_BODY, 90005L);
        map.put(TAG_HEALTHY, 472933935L);
        map.put(TAG_GAME, 169476544L);
        map.put(TAG_HISTORY, 701104723L);
        map.put(TAG_ANTIQUE, 10005L);
        map.put(TAG_FUN, 10013L);
        map.put(TAG_KNOWLEDGE, 1911322354L);
        map.put(TAG_FANTASY, 715945925L);
    }

    /**
     * 返回硬编码预定义的一些兴趣角色的频道ID
     * 
     * @see {@link #sRoleIDMap}
     * @return 若无此角色定义，则返回-1
     */
    public static synchronized long findChannelId(String role) {
        // Synchronizing on the class makes the null check and fill happen once, even with
        // concurrent callers.
        if (sRoleIDMap == null) {
            sRoleIDMap = new HashMap<String, Long>();
            initRoleIDMap(sRoleIDMap);
        }

        // A null role is a valid HashMap key but is never stored, so it falls through to -1 as an
        // unknown name does. A hit unboxes the stored Long.
        if (sRoleIDMap.containsKey(role)) {
            return sRoleIDMap.get(role);
        }
        return -1;
    }

    /**
     * 返回硬编码的一组角色名称
     */
    public static String[] getHardCodeTags() {
        // Builds a new array of 14 names on each call, so callers may change it freely. Every name
        // here has an entry in the id table, so findChannelId never returns -1 for them.
        return new String[] { TAG_HOTNEWS, TAG_NBA, TAG_FOOTBALL, TAG_ENTERTAINMENT, TAG_FUN, TAG_TECHNOLOGY,
                TAG_KNOWLEDGE, TAG_SOCIAL, TAG_HISTORY, TAG_MILITARY, TAG_MALE_AND_FEMALE, TAG_FINANCE, TAG_CAR,
                TAG_HEALTHY };
    }

    /**
     * 从服务端返回的json中解析出来
     */
    public static List<UserRole> parse(JSONObject response) {
        // The returned list is never null; each early return yields it empty.
        List<UserRole> userRoles = new ArrayList<UserRole>();
        if (response == null) {// response为空时，直接返回一个空的列表
            return userRoles;
        }
        JSONObject data = response.optJSONObject("data");
        if (data == null) {// data为空时，返回空列表
            return userRoles;
        }

        JSONArray rolesArray = data.optJSONArray("roles");
        if (rolesArray == null) {
            return userRoles;
        }
        try {
            for (int i = 0; i < rolesArray.length(); i++) {
                // getJSONObject throws on a non-object entry, and the catch sits outside the loop.
                // Parsing therefore stops there and returns only the roles read before it, e.g.
                // [{...}, 3, {...}] yields one role.
                JSONObject object = rolesArray.getJSONObject(i);
                if (object == null) {
                    continue;
                }
                UserRole role = new UserRole();
                // optString gives an empty name when the key is missing, and isChosen is left
                // false for every parsed role.
                role.setName(object.optString("name"));
                role.setFromServer(true);
                userRoles.add(role);
            }
        } catch (JSONException e) {
        }

        return userRoles;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChosen() {
        return isChosen;
    }

    public void setChosen(boolean isChosen) {
        this.isChosen = isChosen;
    }

    public boolean isFromServer() {
        return fromServer;
    }

    public void setFromServer(boolean fromServer) {
        this.fromServer = fromServer;
    }
}
