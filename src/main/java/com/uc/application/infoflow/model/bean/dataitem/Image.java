/*
 * Holds one picture's index, title, description, size, type and URL, and moves it between a JSON
 * object and a compact length-prefixed text form. The JSON constructor, parseFrom, serializeTo and
 * parseList handle the JSON side. toString writes each field as "length:value" in a fixed order,
 * ends with END_CHAR and puts the body's own length in front. valueOf reads the fields back in the
 * same order, and toList walks a string of concatenated records (as listToString builds them) by
 * their outer length prefixes. The field order in toString and valueOf must therefore stay
 * identical.
 */
package com.uc.application.infoflow.model.bean.dataitem;

import com.uc.application.infoflow.model.util.InfoFlowJsonConstDef;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片类
 */
public class Image implements InfoFlowJsonConstDef {

    /** 空字符串*/
    public final static String NULL_STRING = "]";

    /** 结束字符*/
    public final static char END_CHAR = 0x24;

    /** 图片在正文中的顺序*/
    public int index;

    /** 图片的标题*/
    public String title;

    /** 图片的描述*/
    public String description;

    /** 图片的宽度*/
    public int width;

    /** 图片的高度*/
    public int height;

    /** 图片的类型*/
    public String type;

    /** 图片的url*/
    public String url;

    public Image() {
    }

    /**
     * Missing keys give 0 for the numbers and an empty string for the text fields, as optInt and
     * optString return. A null object leaves every field at its default.
     */
    public Image(JSONObject json) {
        if (json != null) {
            index = json.optInt("index");
            title = json.optString("title");
            description = json.optString("description");
            width = json.optInt("width");
            height = json.optInt("height");
            type = json.optString("type");
            url = json.optString("url");
        }
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Builds one text record in the order index, title, description, width, height, type, url;
     * valueOf depends on exactly this order.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        try {
            StringBuilder tmpBuilder = new StringBuilder();
            intToString(index, tmpBuilder);
            saveString(title, tmpBuilder);
            saveString(description, tmpBuilder);
            intToString(width, tmpBuilder);
            intToString(height, tmpBuilder);
            saveString(type, tmpBuilder);
            saveString(url, tmpBuilder);
            tmpBuilder.append(END_CHAR);

            // The body is built in its own builder first because the prefix needs the body's
            // length. Example: index 3, width 10, height 20 and all text null give "1:3", "0:",
            // "0:", "2:10", "2:20", "0:", "0:" plus END_CHAR, which is 20 characters, so the
            // result is "20:" followed by that body.
            int length = tmpBuilder.length();
            String lengthStr = Integer.toString(length) + ":";

            sb.append(lengthStr);

            sb.append(tmpBuilder);
        } catch (Exception ex) {
            // Ignore
        }
        return sb.toString();
    }

    /**
     * 解析字符串
     * @param input  解析字符串
     * @param start  起始坐标
     * @param end    结束坐标
     * @return Image
     */
    public Image valueOf(String input, int start, int end) {
        // Fills this object's own fields and returns it, which is why toList writes v =
        // v.valueOf(...). Null input or bad bounds return it unchanged. start points just past the
        // outer length prefix, and end may not exceed the input length.
        if (input == null) {
            return this;
        }

        if (start < 0 || end <= start) {
            return this;
        }

        int inputLen = input.length();

        if (end > inputLen) {
            return this;
        }
        try {
            // 每个字段的格式为 "长度:值"
            int fieldStart = start;
            // Fields are assigned one at a time. If an exception stops the parse, earlier fields
            // keep their new values and later ones keep whatever they held before.
            int pointerPos = input.indexOf(':', fieldStart);
            // The digits before ':' give the value's length. A zero length yields 0 for numbers
            // and "" for text, since parseInt and getString return those for length 0.
            int valueLen = parseInt(input, fieldStart, pointerPos - fieldStart);
            pointerPos++;
            index = parseInt(input, pointerPos, valueLen);
            pointerPos += valueLen;

            fieldStart = pointerPos;
            pointerPos = input.indexOf(':', fieldStart);
            valueLen = parseInt(input, fieldStart, pointerPos - fieldStart);
            pointerPos++;
            title = getString(input, pointerPos, valueLen);
            pointerPos += valueLen;

            fieldStart = pointerPos;
            pointerPos = input.indexOf(':', fieldStart);
            valueLen = parseInt(input, fieldStart, pointerPos - fieldStart);
            pointerPos++;
            description = getString(input, pointerPos, valueLen);
            pointerPos += valueLen;

            fieldStart = pointerPos;
            pointerPos = input.indexOf(':', fieldStart);
            // Example: for "2:10" the length is 2, the pointer moves past the ':', width becomes
            // 10 and the pointer then skips those two characters.
            valueLen = parseInt(input, fieldStart, pointerPos - fieldStart);
            pointerPos++;
            width = parseInt(input, pointerPos, valueLen);
            pointerPos += valueLen;

            fieldStart = pointerPos;
            pointerPos = input.indexOf(':', fieldStart);
            valueLen = parseInt(input, fieldStart, pointerPos - fieldStart);
            pointerPos++;
            height = parseInt(input, pointerPos, valueLen);
            pointerPos += valueLen;

            fieldStart = pointerPos;
            pointerPos = input.indexOf(':', fieldStart);
            valueLen = parseInt(input, fieldStart, pointerPos - fieldStart);
            pointerPos++;
            type = getString(input, pointerPos, valueLen);
            pointerPos += valueLen;

            fieldStart = pointerPos;
            pointerPos = input.indexOf(':', fieldStart);
            valueLen = parseInt(input, fieldStart, pointerPos - fieldStart);
            pointerPos++;
            url = getString(input, pointerPos, valueLen);
            pointerPos += valueLen;

            if (pointerPos < end && END_CHAR == input.charAt(pointerPos)) {
                return this;
            }
        } catch (Exception ex) {
            // Ignore
        }

        return this;
    }

    /**
     * 解析Int类型
     */
    private static int parseInt(String input, int start, int length) {
        // Reads length characters from start as a decimal integer with an optional leading '-'.
        // Null input, a non-positive length or a range past the end give 0.
        if (input == null) {
            return 0;
        }
        if (start < 0 || length <= 0 || start + length > input.length()) {
            return 0;
        }
        int result = 0;
        boolean isNegative = false;
        int i = start;
        int digit;

        int end = start + length;

        digit = input.charAt(i);
        if (digit == '-') {
            isNegative = true;
        } else {
            // 以负数累加
            result = '0' - digit;
        }

        // Summing downward lets the most negative int be read without overflow, since its
        // magnitude has no positive int. Example "42": the result starts at -4, becomes -4*10-2 =
        // -42, and the final step negates it to 42. For "-12" it goes 0, -1, -12 and stays
        // negative.
        while (++i < end) {
            digit = input.charAt(i);
            result *= 10;
            result -= digit - '0';
        }

        result = isNegative ? result : -result;

        return result;
    }

    /**
     * Integer类型转换成String
     */
    private static void intToString(int data, StringBuilder sb) {
        if (sb == null) {
            return;
        }

        // The sign counts toward the length, so -5 is written as "2:-5".
        String dataStr = Integer.toString(data);
        int length = dataStr.length();
        sb.append(Integer.toString(length)).append(':').append(dataStr);
    }

    /**
     * Long类型转换成String
     */
    private static void longToString(long data, StringBuilder sb) {
        if (sb == null) {
            return;
        }

        // Same "length:digits" form as intToString, for a long value.
        String dataStr = Long.toString(data);
        int length = dataStr.length();
        sb.append(Integer.toString(length)).append(':').append(dataStr);
    }

    /**
     * String类型转换成String
     */
    private static void saveString(String data, StringBuilder sb) {
        boolean isEmpty = false;
        // Null and empty both write "0:", so the two cannot be told apart after a round trip;
        // getString returns "" for a zero length.
        if (data == null || data.length() == 0) {
            data = "";
            isEmpty = true;
        }

        int length = isEmpty ? 0 : data.length();
        sb.append(Integer.toString(length)).append(':').append(data);
    }

    /**
     * 获取String子串
     */
    private static String getString(String input, int start, int length) {
        // Returns "" for null input, a non-positive length or a range past the end. Otherwise it
        // returns the substring, with a value equal to NULL_STRING also mapped to "".
        if (input == null) {
            return "";
        }

        if (start < 0 || length <= 0 || start + length > input.length()) {
            return "";
        }

        String result = input.substring(start, start + length);

        if (result.equals(NULL_STRING)) {
            result = "";
        }
        return result;
    }

    /**
     * Uses the same seven keys that parseFrom and the JSON constructor read.
     */
    public JSONObject serializeTo() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("url", url);
        json.put("type", type);
        json.put("title", title);
        json.put("description", description);
        json.put("width", width);
        json.put("height", height);
        json.put("index", index);
        return json;
    }

    /**
     * Unlike the JSON constructor, this method has no null check, so json must be non-null.
     * Missing keys give 0 or an empty string.
     */
    public void parseFrom(JSONObject json) {
        url = json.optString("url");
        type = json.optString("type");
        title = json.optString("title");
        description = json.optString("description");
        width = json.optInt("width");
        height = json.optInt("height");
        index = json.optInt("index");
    }

    /**
     * 解析json数组
     * @param apiObject
     * @return  List<Image>
     */
    public static List<Image> parseList(JSONObject apiObject) {
        // Returns null, not an empty list, when "images" is absent or has no elements. Elements
        // that are not JSON objects are skipped, so list positions need not match array positions.
        // apiObject must be non-null.
        JSONArray imagesArray = apiObject.optJSONArray("images");
        if (imagesArray != null && 0 < imagesArray.length()) {
            List<Image> imageList = new ArrayList<Image>();
            for (int i = 0; i < imagesArray.length(); i++) {
                Image image = new Image();
                JSONObject imageObj = imagesArray.optJSONObject(i);
                if (imageObj != null) {
                    image.parseFrom(imageObj);
                    imageList.add(image);
                }
            }
            return imageList;
        }
        return null;
    }

    /**
     * Returns null for null input, and an empty list for input without a ':'.
     */
    public static ArrayList<Image> toList(String input) {
        if (input == null) {
            return null;
        }

        ArrayList<Image> list = new ArrayList<Image>();
        try {
            int startPos = 0;
            String data = input;
            int pointerPos = data.indexOf(':', startPos);

            // Each pass reads an outer length prefix, hands the span after its ':' to valueOf and
            // jumps past it. Example: for "20:" followed by a 20-character body, valueOf gets
            // positions 3 to 23 and the next record starts at 23. The loop ends when no further
            // ':' is found, and also when the ':' sits at position 0.
            while (startPos >= 0 && pointerPos > 0 && pointerPos <= data.length()) {
                String valueLenStr = data.substring(startPos, pointerPos);
                // A prefix that is not a number throws here, and the catch returns the records
                // parsed so far.
                int valueLen = Integer.valueOf(valueLenStr);

                Image v = new Image();
                pointerPos++;
                v = v.valueOf(data, pointerPos, pointerPos + valueLen);
                list.add(v);
                startPos = pointerPos + valueLen;
                pointerPos = data.indexOf(':', startPos);

            }
            return list;

        } catch (Exception ex) {
            return list;
        }
    }

    /**
     * Concatenates the toString record of each non-null element, the form toList reads. Null or
     * empty input gives "".
     */
    public static String listToString(List<Image> alist) {
        String tmpString = "";
        if (alist != null && alist.size() > 0) {
            for (int i = 0; i < alist.size(); i++) {
                Image obj = alist.get(i);
                if (obj != null) {
                    tmpString += obj.toString();
                }
            }
        }
        return tmpString;
    }
}
