/*
 * Models a hot comment, with the commenter's nickname and avatar, the comment text and an
 * operation mark with its icon, and reads a list of them from a response's "hot_cmts" array.
 */
package com.uc.application.infoflow.model.bean.dataitem;

import com.uc.application.infoflow.model.util.InfoFlowJsonConstDef;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotComment implements InfoFlowJsonConstDef{
	private String nick_name;
	private String faceimg;
	private String content;
	private String op_mark;
	private String op_mark_icon;
	
	/**
	 * Returns null, not an empty list, when "hot_cmts" is missing or empty, so callers must check;
	 * elements that are not objects are skipped, e.g. [obj, "x", obj] gives two comments.
	 */
	public static List<HotComment> parseList(JSONObject jo) {
		JSONArray commentList = jo.optJSONArray("hot_cmts");
		if(commentList != null && 0 < commentList.length()) {
			List<HotComment> list = new ArrayList<HotComment>();
			for(int i=0;i<commentList.length();i++){
				HotComment comment = new HotComment();
				JSONObject obj = commentList.optJSONObject(i);
				if(obj != null){
					comment.parseFrom(obj);
					list.add(comment);
				}
			}
			return list;
		}
		return null;
	}
	
	
	public String getNick_name() {
		return nick_name;
	}
	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}
	public String getFaceimg() {
		return faceimg;
	}
	public void setFaceimg(String faceimg) {
		this.faceimg = faceimg;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getOp_mark() {
		return op_mark;
	}
	public void setOp_mark(String op_mark) {
		this.op_mark = op_mark;
	}
	public String getOp_mark_icon() {
		return op_mark_icon;
	}
	public void setOp_mark_icon(String op_mark_icon) {
		this.op_mark_icon = op_mark_icon;
	}

	public JSONObject serializeTo() throws JSONException {
		JSONObject jo = new JSONObject();
		jo.put("content", content);
		jo.put("faceimg", faceimg);
		// The nickname travels under the JSON key "name", matching what parseFrom reads, not under
		// "nick_name".
		jo.put("name", nick_name);
		jo.put("op_mark", op_mark);
		jo.put("op_mark_icon", op_mark_icon);
		return jo;
	}
	
	/**
	 * Every field is overwritten, and keys missing from jo become empty strings through optString.
	 */
	public void parseFrom(JSONObject jo) {
		this.content = jo.optString("content");
		this.faceimg = jo.optString("faceimg");
		this.nick_name = jo.optString("name");
		this.op_mark = jo.optString("op_mark");
		this.op_mark_icon = jo.optString("op_mark_icon");
	}

}
