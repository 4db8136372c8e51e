/*
 * Parses one feed response into ordered id lists and per-kind content maps. The "items" and
 * "banners" arrays each hold entries naming an id and a map key; for each entry the id is looked
 * up in the top-level object of the same name ("articles", "specials", "sportlives" and so on) and
 * parsed into the matching map. Callers can walk items or banners in order and fetch content from
 * the map each entry names, while collectArticleIds flattens both lists, expanding specials into
 * their sub-item ids. The response's remove_ids, is_clean_cache value and pull-down hint are read
 * alongside.
 */
package com.uc.application.infoflow.model.bean.dataitem;

import android.text.TextUtils;

import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;
import com.uc.application.infoflow.model.bean.dataitem.carditem.CommonItem;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ConstellationItem;
import com.uc.application.infoflow.model.bean.dataitem.carditem.SpecialItem;
import com.uc.application.infoflow.model.bean.dataitem.carditem.SportsItem;
import com.uc.application.infoflow.model.bean.dataitem.carditem.StocksItem;
import com.uc.application.infoflow.model.bean.dataitem.carditem.TopicItem;
import com.uc.application.infoflow.model.bean.dataitem.carditem.WeMediasItem;
import com.uc.application.infoflow.model.util.InfoFlowJsonConstDef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Data implements InfoFlowJsonConstDef{
	/**
	 * Read with optInt, so it is 0 when the key is absent or not a number.
	 */
	private int is_clean_cache;
	private List<String> remove_ids;

	private PullDownHint pull_down_hint;// 下拉提示区域

	/**
	 * Stays null when the response has no "items" array or an empty one, since parseItems returns
	 * null then; getItemAndBannerCount and collectArticleIds allow for that.
	 */
	private List<Item> items;// 包含具体的排序 Id
	private List<Item> banners;// 包含具体的排序 Id
	/**
	 * The content maps are created lazily by their getters, so a map is non-null after any getter
	 * call even when nothing was parsed into it.
	 */
	private Map<String, ArticleItem> articles;
	private Map<String, SpecialItem> specials;
	private Map<String, SportsItem> sportlives;
	private Map<String, StocksItem> stocks;
	private Map<String, TopicItem> topics;
	private Map<String, WeMediasItem> wemedias;
	private Map<String, ConstellationItem> constellations;// 星座

	public static Data parse(JSONObject jo) {
		Data data = new Data();

		// Items are parsed before banners, and parseItemMapData skips ids already in a map, so
		// when the same id appears in both lists the object parsed for the item is the one kept.
		parseItemsData(jo, data);
		parseBannersData(jo, data);
		parseRemoveIds(jo, data);
		data.setIs_clean_cache(jo.optInt("is_clean_cache"));

		// 设置下拉提示
		PullDownHint.parse(jo, data);

		return data;
	}

	// 解析下拉刷新 移除的ID数据
	static private void parseRemoveIds(JSONObject jo, Data data) {
		// A fresh list is always stored, so getRemove_ids is non-null after parse even when the
		// array is absent; empty id strings are skipped.
		List<String> strIdList = new ArrayList<String>();

		JSONArray removeIdsArray = jo.optJSONArray("remove_ids");
		if (removeIdsArray != null && 0 < removeIdsArray.length()) {
			for (int i = 0; i < removeIdsArray.length(); i++) {
				String id = removeIdsArray.optString(i);
				if (!TextUtils.isEmpty(id)) {
					strIdList.add(id);
				}
			}
		}

		data.setRemove_ids(strIdList);
	}

	static private void parseItemsData(JSONObject jo, Data data) {
		if (jo == null) {
			return;
		}

		List<Item> items = parseItems(jo, "items");
		if (items == null) {
			return;
		}
		data.setItems(items);
		parseItemMapData(items, jo, data);
	}

	static private void parseBannersData(JSONObject jo, Data data) {
		if (jo == null) {
			return;
		}

		List<Item> banners = parseItems(jo, "banners");
		if (banners == null) {
			return;
		}
		data.setBanners(banners);
		parseItemMapData(banners, jo, data);
	}

	// 解析返回 Item list , Item 特指 包含 id 与 map 属性的 item
	static private List<Item> parseItems(JSONObject jo, String nameId) {
		if (jo == null) {
			return null;
		}
		// Returns null for a missing or empty array but an empty list when no element is an
		// object, e.g. [1, 2] gives an empty list that the callers still store.
		JSONArray items = jo.optJSONArray(nameId);
		if (items == null || 0 >= items.length()) {
			return null;
		}

		List<Item> itemsList = new ArrayList<Item>();
		for (int i = 0; i < items.length(); i++) {
			JSONObject itemsObject = items.optJSONObject(i);
			if (itemsObject == null) {
				continue;
			}
			Item item = new Item();
			// A missing "id" or "map" becomes an empty string via optString, so such an entry
			// matches no map name later and gets no content.
			item.setId(itemsObject.optString("id"));
			item.setMap(itemsObject.optString("map"));
			itemsList.add(item);
		}
		return itemsList;
	}

	// 解析 items 的 id 在 当前 data 里面map中的数据
	static private void parseItemMapData(List<Item> itemsList, JSONObject jo,
			Data data) {
		if (itemsList == null || 0 >= itemsList.size()) {
			return;
		}

		JSONObject articlesObject = jo.optJSONObject("articles");
		JSONObject specialsObject = jo.optJSONObject("specials");
		JSONObject sportlivesObject = jo.optJSONObject("sportlives");
		JSONObject stocksObject = jo.optJSONObject("stocks");
		JSONObject topicsObject = jo.optJSONObject("topics");
		JSONObject wemediasObject = jo.optJSONObject("wemedias");
		JSONObject constellationsObject = jo.optJSONObject("constellations");

		// These getters create any missing map, so the puts below always have a target and the
		// parsed entries land on data itself.
		Map<String, ArticleItem> articlesMap = data.getArticles();
		Map<String, SpecialItem> specialsMap = data.getSpecials();
		Map<String, SportsItem> sportlivesMap = data.getSportlives();
		Map<String, StocksItem> stocksMap = data.getStocks();
		Map<String, TopicItem> topicsMap = data.getTopics();
		Map<String, WeMediasItem> wemediasMap = data.getWemedias();
		Map<String, ConstellationItem> constellationsMap = data
				.getConstellations();

		// 解析 items 分类 数据
		for (int i = 0; i < itemsList.size(); i++) {
			Item item = itemsList.get(i);

			// A map name with no matching branch, or whose top-level object is absent, is ignored
			// for that entry; an id missing from its object is skipped with continue.
			if ("articles".equals(item.getMap()) && articlesObject != null) {
				JSONObject articleObject = articlesObject.optJSONObject(item
						.getId());
				if (articleObject == null) {
					continue;
				}
				// containsKey keeps the first parsed entry for an id, so an id repeated in items
				// or banners is parsed only once.
				if (!articlesMap.containsKey(item.getId())) {
					ArticleItem articleItem = ArticleItem
							.parse(articleObject);
					articlesMap.put(item.getId(), articleItem);
				}
			} else if ("specials".equals(item.getMap())
					&& specialsObject != null) {
				JSONObject specialObject = specialsObject.optJSONObject(item
						.getId());
				if (specialObject == null) {
					continue;
				}
				if (!specialsMap.containsKey(item.getId())) {
					SpecialItem specialItem = SpecialItem.parse(specialObject);
					specialsMap.put(item.getId(), specialItem);
				}
			} else if ("sportlives".equals(item.getMap())
					&& sportlivesObject != null) {
				JSONObject sportlivesObj = sportlivesObject.optJSONObject(item
						.getId());
				if (sportlivesObj == null) {
					continue;
				}
				if (!sportlivesMap.containsKey(item.getId())) {
					SportsItem sportsItem = SportsItem.parse(sportlivesObj);
					sportlivesMap.put(item.getId(), sportsItem);
				}
			} else if ("stocks".equals(item.getMap()) && stocksObject != null) {
				JSONObject stocksObj = stocksObject.optJSONObject(item.getId());
				if (stocksObj == null) {
					continue;
				}
				if (!stocksMap.containsKey(item.getId())) {
					StocksItem stocksItem = StocksItem.parse(stocksObj);
					stocksMap.put(item.getId(), stocksItem);
				}
			} else if ("topics".equals(item.getMap()) && topicsObject != null) {
				JSONObject topicsObj = topicsObject.optJSONObject(item.getId());
				if (topicsObj == null) {
					continue;
				}
				if (!topicsMap.containsKey(item.getId())) {
					TopicItem topicItem = TopicItem.parse(topicsObj);
					topicsMap.put(item.getId(), topicItem);
				}
			} else if ("wemedias".equals(item.getMap())
					&& wemediasObject != null) {
				JSONObject wemediasObj = wemediasObject
						.optJSONObject(item.getId());
				if (wemediasObj == null) {
					continue;
				}
				if (!wemediasMap.containsKey(item.getId())) {
					WeMediasItem wemediasItem = WeMediasItem.parse(wemediasObj);
					wemediasMap.put(item.getId(), wemediasItem);
				}
			} else if ("constellations".equals(item.getMap())
					&& constellationsObject != null) {
				JSONObject constellationsObj = constellationsObject
						.optJSONObject(item.getId());
				if (constellationsObj == null) {
					continue;
				}
				if (!constellationsMap.containsKey(item.getId())) {
					ConstellationItem constellationItem = ConstellationItem
							.parse(constellationsObj, true);
					constellationsMap.put(item.getId(), constellationItem);
				}
			}
		}
	}

	public List<Item> getItems() {
		return items;
	}

	public void setItems(List<Item> items) {
		this.items = items;
	}

	public Map<String, ArticleItem> getArticles() {
		if (articles == null) {
			articles = new HashMap<String, ArticleItem>();
		}
		return articles;
	}

	public void setArticles(Map<String, ArticleItem> articles) {
		this.articles = articles;
	}

	public Map<String, SpecialItem> getSpecials() {
		if (specials == null) {
			specials = new HashMap<String, SpecialItem>();
		}
		return specials;
	}

	public void setSpecials(Map<String, SpecialItem> specials) {
		this.specials = specials;
	}

	public List<Item> getBanners() {
		return banners;
	}

	public void setBanners(List<Item> banners) {
		this.banners = banners;
	}

	public Map<String, WeMediasItem> getWemedias() {
		if (wemedias == null) {
			wemedias = new HashMap<String, WeMediasItem>();
		}
		return wemedias;
	}

	public void setWemedias(Map<String, WeMediasItem> wemedias) {
		this.wemedias = wemedias;
	}

	public List<String> getRemove_ids() {
		return remove_ids;
	}

	public void setRemove_ids(List<String> remove_ids) {
		this.remove_ids = remove_ids;
	}

	public int getIs_clean_cache() {
		return is_clean_cache;
	}

	public void setIs_clean_cache(int is_clean_cache) {
		this.is_clean_cache = is_clean_cache;
	}

	/**
	 * Counts list entries, not parsed content: e.g. 3 items and a null banners list give 3, and
	 * entries whose content was missing still count.
	 */
	public int getItemAndBannerCount() {
		int count = 0;
		count += (items != null) ? items.size() : 0;
		count += (banners != null) ? banners.size() : 0;
		return count;
	}

	public Map<String, SportsItem> getSportlives() {
		if (sportlives == null) {
			sportlives = new HashMap<String, SportsItem>();
		}
		return sportlives;
	}

	public void setSportlives(Map<String, SportsItem> sportlives) {
		this.sportlives = sportlives;
	}

	public Map<String, StocksItem> getStocks() {
		if (stocks == null) {
			stocks = new HashMap<String, StocksItem>();
		}
		return stocks;
	}

	public void setStocks(Map<String, StocksItem> stocks) {
		this.stocks = stocks;
	}

	public Map<String, TopicItem> getTopics() {
		if (topics == null) {
			topics = new HashMap<String, TopicItem>();
		}
		return topics;
	}

	public void setTopics(Map<String, TopicItem> topics) {
		this.topics = topics;
	}

	public PullDownHint getPull_down_hint() {
		return pull_down_hint;
	}

	public void setPull_down_hint(PullDownHint pull_down_hint) {
		this.pull_down_hint = pull_down_hint;
	}

	/**
	 * True when both lists are null or empty, which also covers a response whose items and banners
	 * arrays were absent.
	 */
	public boolean isEmpty() {
		if (0 >= getItemAndBannerCount()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Walks items, then banners, so ids follow list order; duplicates within or across the lists
	 * are not removed. Only article, sportlive, topic, stock and special entries contribute ids;
	 * wemedias and constellations entries add nothing.
	 */
	public List<String> collectArticleIds() {
		List<Item> itemList = getItems();

		ArrayList<String> articleIds = new ArrayList<String>();
		if (itemList != null && 0 < itemList.size()) {
			Map<String, SpecialItem> specialItemsMap = getSpecials();

			for (Item item : itemList) {
				if (item == null) {
					continue;
				}
				addAllIdsToIdList(item.getMap(), item.getId(), specialItemsMap,
						articleIds);
			}
		}

		final List<Item> bannerList = getBanners();
		if (bannerList != null && 0 < bannerList.size()) {
			Map<String, SpecialItem> specialItemsMap = getSpecials();

			for (Item item : bannerList) {
				if (item == null) {
					continue;
				}
				addAllIdsToIdList(item.getMap(), item.getId(), specialItemsMap,
						articleIds);
			}
		}

		return articleIds;
	}

	/**
	 * The four direct kinds add their own id unless it is empty, while a "specials" entry is
	 * expanded into the ids of its parsed sub-items: e.g. special "s1" whose items hold ids "a"
	 * and "b" adds "a" then "b", not "s1".
	 */
	private void addAllIdsToIdList(String itemMapName, String id,
			Map<String, SpecialItem> specialItemsMap, ArrayList<String> list) {
		if ("articles".equals(itemMapName) || "sportlives".equals(itemMapName)
				|| "topics".equals(itemMapName) || "stocks".equals(itemMapName)) {
			if (TextUtils.isEmpty(id)) {
				return;
			}
			list.add(id);
		} else if ("specials".equals(itemMapName)) {
			// specials, 需要从其中提取出适合的数据...
			if (specialItemsMap == null || 0 >= specialItemsMap.size()) {
				return;
			}

			// A special skipped during parsing because its object was missing has no map entry
			// here and adds nothing.
			SpecialItem specialItem = specialItemsMap.get(id);
			if (specialItem == null) {
				return;
			}

			List<CommonItem> splItmLst = specialItem.items;
			if (splItmLst == null || 0 >= splItmLst.size()) {
				return;
			}

			for (CommonItem subItem : splItmLst) {
				if (subItem == null) {
					continue;
				}
				list.add(subItem.id);
			}
		}
	}

	/**
	 * No setter exists for this map; it is filled only through this getter during parsing.
	 */
	public Map<String, ConstellationItem> getConstellations() {
		if (constellations == null) {
			constellations = new HashMap<String, ConstellationItem>();
		}
		return constellations;
	}
}
