/*
 * Passes the comment count a page reports for a news item on to the rest of the client. The one
 * action, comment.notifyCommentCount, packs the item id, the count, the calling window id and the
 * caller URL into a Bundle. It routes that Bundle as a message through the shared listener
 * dispatcher, then answers an empty STATUS_OK.
 */
package com.uc.jsbridge.handlers;

import android.os.Bundle;
import android.os.Message;

import com.uc.ids.SequenceIds;
import com.uc.jsbridge.core.BridgeHandler;
import com.uc.jsbridge.core.JsResult;
import com.uc.jsbridge.core.ListenerDispatcherHolder;
import com.uc.jsbridge.core.ResultCode;

import org.json.JSONObject;

/**
 * <h1>通知客户端评论数</h1>
 * <ul>
 * <li><h1>ACTION: comment.notifyCommentCount</h1>
 * <table>
 * <tr>
 * <td width="80">PARAMETER</td>
 * <td>VALUE</td>
 * </tr>
 * <tr>
 * <td>aid</td>
 * <td>[string], 新闻id</td>
 * </tr>
 * <tr>
 * <td>count</td>
 * <td>[number], 评论数</td>
 * </tr>
 * </table>
 * </li>
 * </ul>
 */
public final class CommentCountHandler extends JsApiHandler implements BridgeHandler {
    @Override
    public final JsResult invoke(String action, JSONObject param, int id, String url) {
        JsResult result = null;
        if ("comment.notifyCommentCount".equals(action)) {
            // param must be non-null for this action; optString on a null param throws
            // NullPointerException.
            String aid = param.optString("aid");
            // optInt gives 0 for a missing or non-numeric count.
            int count = param.optInt("count");
            Bundle data = new Bundle();
            data.putString("aid", aid);
            data.putInt("count", count);
            // The bridge call id goes in as "windowId" so receivers can tell which page sent the
            // count.
            data.putInt("windowId", id);
            data.putString("callerUrl", url);
            Message msg = Message.obtain();
            msg.what = SequenceIds.MSG_NOTIFY_COMMENT_COUNT;
            msg.setData(data);
            ListenerDispatcherHolder.INSTANCE.route(msg);
            result = new JsResult(ResultCode.STATUS_OK, "");
        }
        return result;
    }

    @Override
    public final boolean prepare() {
        // Returns false, the same as the base class default.
        return false;
    }
}
