/*
 * Carries one search tag (real and alias text, style, url) and converts it to and from JSON.
 * parseArticleSearchTags walks an article's video_tags array and fills one SearchTag per object
 * entry through parseFrom. serializeTo writes the same four keys back out.
 */
package com.uc.application.infoflow.model.bean.channelarticles;

import com.uc.application.infoflow.model.util.InfoFlowJsonConstDef;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchTag implements InfoFlowJsonConstDef {
	public String real_tag;
	public String style;
	public String url;
	public String alias_tag;
	
	/**
	 * @return the real_tag
	 */
	public String getReal_tag() {
		return real_tag;
	}
	/**
	 * @param real_tag the real_tag to set
	 */
	public void setReal_tag(String real_tag) {
		this.real_tag = real_tag;
	}
	/**
	 * @return the style
	 */
	public String getStyle() {
		return style;
	}
	/**
	 * @param style the style to set
	 */
	public void setStyle(String style) {
		this.style = style;
	}
	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}
	/**
	 * @return the alias_tag
	 */
	public String getAlias_tag() {
		return alias_tag;
	}
	/**
	 * @param alias_tag the alias_tag to set
	 */
	public void setAlias_tag(String alias_tag) {
		this.alias_tag = alias_tag;
	}
	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}
	
	/**
	 * With org.json, putting a null value removes the key, so unset fields are left out of the
	 * object instead of being written as null.
	 */
	public JSONObject serializeTo() throws JSONException {
		JSONObject object = new JSONObject();
		object.put("url", getUrl());
		object.put("real_tag", getReal_tag());
		object.put("style", getStyle());
		object.put("alias_tag", getAlias_tag());
		return object;
	}
	
	/**
	 * optString gives an empty string for absent keys, so after parsing no field is null even when
	 * the server omits it.
	 */
	public void parseFrom(JSONObject object) {
		url = object.optString("url");
		real_tag = object.optString("real_tag");
		style = object.optString("style");
		alias_tag = object.optString("alias_tag");
	}
	
	/**
	 * Returns null when video_tags is missing or empty. It returns a non-null list that may still
	 * be empty when every entry is a non-object, e.g. [1, "a"].
	 */
	public static List<SearchTag> parseArticleSearchTags(JSONObject object) {
		List<SearchTag> tags = null;
		JSONArray tagsObject = object.optJSONArray("video_tags");
		if(tagsObject != null && 0<tagsObject.length()){
			tags = new ArrayList<SearchTag>();
			for(int i=0;i<tagsObject.length();i++){
				// Entries that are not objects are skipped, so list positions do not follow array
				// indexes.
				JSONObject tag_object =  tagsObject.optJSONObject(i);
				if(tag_object != null){
					SearchTag searchTag = new SearchTag();
					searchTag.parseFrom(tag_object);
					tags.add(searchTag);
				}
			}
		}
		return tags;
	}
	
	
}
