/*
 * Holds one sports match between a left and a right side, with their names, logos and scores, the
 * schedule, a link and a status, and converts it to and from a JSONObject. serializeTo and
 * parseFrom use the same keys, so an object written by one can be read back by the other.
 */
package com.uc.application.infoflow.model.bean.dataitem;

import com.uc.application.infoflow.model.util.InfoFlowJsonConstDef;

import org.json.JSONException;
import org.json.JSONObject;

public class Game implements InfoFlowJsonConstDef {
  // 比赛没开始
  public static final int GAME_NOT_STARTED = 0;
  // 比赛中
  public static final int GAME_LIVING = 1;
  // 比赛已完赛
  public static final int GAME_COMPLETE = 2;

  private String type;
  private String id;
  /**
   * parseFrom reads this with optInt, so a missing or non-numeric status becomes 0, which equals
   * GAME_NOT_STARTED.
   */
  private int status;
  private String left_id;
  private String left_name;
  private String left_name_en;
  private String left_logo;
  /**
   * Scores are kept as strings exactly as the JSON gives them, never converted to numbers here;
   * optString turns a numeric score into its text form.
   */
  private String left_score;
  private String right_id;
  private String right_name;
  private String right_name_en;
  private String right_logo;
  private String right_score;
  /**
   * date and time are separate raw strings; nothing in this class combines or parses them.
   */
  private String date;
  private String time;
  private String highlight;
  private String quarter;
  private String match_url;
  private String vs_type;

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public String getLeft_id() {
    return left_id;
  }

  public void setLeft_id(String left_id) {
    this.left_id = left_id;
  }

  public String getLeft_name() {
    return left_name;
  }

  public void setLeft_name(String left_name) {
    this.left_name = left_name;
  }

  public String getLeft_name_en() {
    return left_name_en;
  }

  public void setLeft_name_en(String left_name_en) {
    this.left_name_en = left_name_en;
  }

  public String getLeft_logo() {
    return left_logo;
  }

  public void setLeft_logo(String left_logo) {
    this.left_logo = left_logo;
  }

  public String getLeft_score() {
    return left_score;
  }

  public void setLeft_score(String left_score) {
    this.left_score = left_score;
  }

  public String getRight_id() {
    return right_id;
  }

  public void setRight_id(String right_id) {
    this.right_id = right_id;
  }

  public String getRight_name() {
    return right_name;
  }

  public void setRight_name(String right_name) {
    this.right_name = right_name;
  }

  public String getRight_name_en() {
    return right_name_en;
  }

  public void setRight_name_en(String right_name_en) {
    this.right_name_en = right_name_en;
  }

  public String getRight_logo() {
    return right_logo;
  }

  public void setRight_logo(String right_logo) {
    this.right_logo = right_logo;
  }

  public String getRight_score() {
    return right_score;
  }

  public void setRight_score(String right_score) {
    this.right_score = right_score;
  }

  public String getDate() {
    return date;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public String getTime() {
    return time;
  }

  public void setTime(String time) {
    this.time = time;
  }

  public String getHighlight() {
    return highlight;
  }

  public void setHighlight(String highlight) {
    this.highlight = highlight;
  }

  public String getQuarter() {
    return quarter;
  }

  public void setQuarter(String quarter) {
    this.quarter = quarter;
  }

  public String getMatch_url() {
    return match_url;
  }

  public void setMatch_url(String match_url) {
    this.match_url = match_url;
  }

  public String getVs_type() {
    return vs_type;
  }

  public void setVs_type(String vs_type) {
    this.vs_type = vs_type;
  }

  /**
   * org.json's put removes the key when the value is null, so string fields that were never set
   * are left out of the output rather than written as null, while status is always written because
   * it is an int.
   */
  public JSONObject serializeTo() throws JSONException {
    JSONObject jo = new JSONObject();
    jo.put("id", getId());
    jo.put("status", getStatus());
    jo.put("date", getDate());
    jo.put("highlight", getHighlight());
    jo.put("left_id", getLeft_id());
    jo.put("left_logo", getLeft_logo());
    jo.put("left_name", getLeft_name());
    jo.put("left_name_en", getLeft_name_en());
    jo.put("left_score", getLeft_score());
    jo.put("match_url", getMatch_url());
    jo.put("quarter", getQuarter());
    jo.put("right_id", getRight_id());
    jo.put("right_logo", getRight_logo());
    jo.put("right_name", getRight_name());
    jo.put("right_name_en", getRight_name_en());
    jo.put("right_score", getRight_score());
    jo.put("time", getTime());
    jo.put("type", getType());
    jo.put("vs_type", getVs_type());
    return jo;
  }

  /**
   * Overwrites every field, so a reused Game keeps nothing from before. optString turns missing
   * keys into empty strings, so a Game serialized with null fields comes back with empty strings
   * in their place instead of null. jo must be non-null, since every line dereferences it.
   */
  public void parseFrom(JSONObject jo) {
    this.id = jo.optString("id");
    this.status = jo.optInt("status");
    this.date = jo.optString("date");
    this.highlight = jo.optString("highlight");
    this.left_id = jo.optString("left_id");
    this.left_logo = jo.optString("left_logo");
    this.left_name = jo.optString("left_name");
    this.left_name_en = jo.optString("left_name_en");
    this.left_score = jo.optString("left_score");
    this.match_url = jo.optString("match_url");
    this.quarter = jo.optString("quarter");
    this.right_id = jo.optString("right_id");
    this.right_logo = jo.optString("right_logo");
    this.right_name = jo.optString("right_name");
    this.right_name_en = jo.optString("right_name_en");
    this.right_score = jo.optString("right_score");
    this.time = jo.optString("time");
    this.type = jo.optString("type");
    this.vs_type = jo.optString("vs_type");
  }
}
