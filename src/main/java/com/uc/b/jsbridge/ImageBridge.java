/*
 * Turns image events reported by page script into Messages for native listeners. Clicks go through
 * ListenerDispatcherHolder.deliver. Image lists and load-more events go through route. Each
 * handler is static and receives the raw string arguments plus the window id.
 */
package com.uc.b.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.uc.ids.SequenceIds;
import com.uc.jsbridge.core.ListenerDispatcherHolder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ImageBridge {
    private static ImageBridge instance = new ImageBridge();
    private static byte flag = 0;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public static ImageBridge getInstance() {
        return instance;
    }

    static void onImageClicked(String[] args, int windowId) {
        if (args == null || args.length == 0) {
            return;
        }
        String src = "";
        String id = "";
        try {
            // args[0] must be JSON with "src" and "id". If "id" is missing, src stays parsed and
            // id stays "", so the click is still sent. If "src" is missing or the JSON is bad,
            // nothing is sent.
            JSONObject jsonObject = new JSONObject(args[0]);
            src = jsonObject.getString("src");
            id = jsonObject.getString("id");
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(src)) {
            Message msg = Message.obtain();
            msg.what = SequenceIds.MSG_IMAGE_CLICKED;
            HashMap<String, Object> imgClickUrl = new HashMap<>();
            imgClickUrl.put("windowId", windowId);
            imgClickUrl.put("src", src);
            imgClickUrl.put("id", id);
            msg.obj = imgClickUrl;
            ListenerDispatcherHolder.INSTANCE.deliver(msg);
        }
    }

    static void onImageResult(String[] args, int windowId) {
        int update;
        String[] imgUrls = null;
        try {
            // Any failure here sets update to -1 and drops the whole call. This covers null or
            // short args, missing "data", or any entry without "src".
            JSONObject jsonObject = new JSONObject(args[0]);
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            imgUrls = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                imgUrls[i] = jsonArray.getJSONObject(i).getString("src");
            }
            // parseBoolean ignores case and gives false for null. So "true" gives 0, which is sent
            // as update=true, and any other value gives 1, sent as update=false.
            update = Boolean.parseBoolean(args[1]) ? 0 : 1;
        } catch (Exception e) {
            update = -1;
        }
        if (update == -1) {
            return;
        }
        // An empty "data" array sends nothing.
        if (imgUrls == null || imgUrls.length <= 0) {
            return;
        }
        HashMap<String, Object> imgUrlsHashMap = new HashMap<>();
        ArrayList<String> imgUrlsArrayList = new ArrayList<>(imgUrls.length);
        for (int i = 0; i < imgUrls.length; i++) {
            imgUrlsArrayList.add(imgUrls[i]);
        }
        imgUrlsHashMap.put("src", imgUrlsArrayList);
        imgUrlsHashMap.put("windowId", windowId);
        imgUrlsHashMap.put("update", update == 0);
        Message msg = Message.obtain();
        msg.obj = imgUrlsHashMap;
        msg.what = SequenceIds.MSG_IMAGE_RESULT;
        ListenerDispatcherHolder.INSTANCE.route(msg);
    }

    static void onLoadMore() {
        // Sends a message that carries only its what code; no window id is attached.
        Message msg = Message.obtain();
        msg.what = SequenceIds.MSG_LOAD_MORE;
        ListenerDispatcherHolder.INSTANCE.route(msg);
    }

    static void onLoadMoreFinish() {
        Message msg = Message.obtain();
        msg.what = SequenceIds.MSG_LOAD_MORE_FINISHED;
        ListenerDispatcherHolder.INSTANCE.route(msg);
    }
}
