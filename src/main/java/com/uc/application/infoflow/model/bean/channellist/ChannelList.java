/*
 * Parses a server response into a status, a message and an ordered list of ChannelItem objects.
 * parseChannelList reads the top-level fields and hands the data object to parseChannelItem. That
 * method builds each item from a channel array entry and stores the list on the same ChannelList.
 */
package com.uc.application.infoflow.model.bean.channellist;

import com.uc.application.infoflow.model.util.InfoFlowJsonConstDef;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelList implements InfoFlowJsonConstDef {
	
	/**
	 * 频道列表
	 */
	private List<ChannelItem> channelList; 
	/**
	 * response status
	 */
	private int status;
	/**
	 * messages describing response. 
	 * context depends on response status.
	 */
	private String message;
	
	/**
	 * Never returns null. Any exception is swallowed, leaving whatever fields were set before it,
	 * and the list stays null unless the data holds a non-empty channel array.
	 */
	public static ChannelList parseChannelList(JSONObject response) {
		ChannelList channellist = new ChannelList();
		if (response == null) {// response为空时，直接返回一个空的对象
			return channellist;
		}
		try {
			channellist.setMessage(response.optString("message"));
			channellist.setStatus(response.optInt("status"));
			JSONObject data = response.optJSONObject("data");
			if (data == null) {// data为空，这里之前已经设置了message和status字段
				return channellist;
			}
			parseChannelItem(data, channellist);
		} catch (Exception e) {
			
		}		
		return channellist;
	}
	
	public static void parseChannelItem(JSONObject data, ChannelList channellist) {
    	if (data == null) {
    		return;
    	}
    	// When channel is missing or empty, the method returns without touching channelList, so an
    	// earlier list on the passed object survives.
    	JSONArray channels = data.optJSONArray("channel");
    	if (channels == null || 0 >= channels.length()) {
    		return;
    	}
    	List<ChannelItem> channelItems = new ArrayList<ChannelItem>();
    	for (int i = 0; i < channels.length(); i++) {
    		JSONObject object = channels.optJSONObject(i);
    		if (object == null) {
    			continue;
    		}
    		// Fields such as op_showmark, refresh_time and userInterest are not read here and keep
    		// their defaults. Missing numbers parse as 0 and missing booleans as false.
    		ChannelItem channelItem = new ChannelItem();
    		channelItem.setId(object.optLong("id"));
    		channelItem.setName(object.optString("name"));
    		channelItem.setIs_fixed(object.optBoolean("is_fixed"));
    		channelItem.setIs_subscribed(object.optBoolean("is_subscribed"));
    		channelItem.setOp_mark(object.optString("op_mark"));
    		channelItem.setOp_markStm(object.optLong("op_mark_stm"));
    		channelItem.setOp_markEtm(object.optLong("op_mark_etm"));
    		channelItem.setIs_default(object.optBoolean("is_default"));
    		// Order is the array index, counted before skipped entries, so [obj, 5, obj] gives
    		// orders 0 and 2.
    		channelItem.setOrder(i);
    		channelItems.add(channelItem);
    	}
    	channellist.setChannelList(channelItems);
    }
	

	
	public List<ChannelItem> getChannelList() {
		return channelList;
	}
	public void setChannelList(List<ChannelItem> channelList) {
		this.channelList = channelList;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	
}
