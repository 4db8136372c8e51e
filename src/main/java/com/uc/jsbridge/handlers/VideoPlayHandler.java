package com.uc.jsbridge.handlers;

import android.os.Message;
import android.text.TextUtils;

import com.uc.application.infoflow.model.bean.dataitem.Thumbnail;
import com.uc.application.infoflow.model.bean.dataitem.Video;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;
import com.uc.ids.SequenceIds;
import com.uc.jsbridge.core.BridgeHandler;
import com.uc.jsbridge.core.JsResult;
import com.uc.jsbridge.core.ListenerDispatcherHolder;
import com.uc.jsbridge.core.ResultCode;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * <h1>use native player to play video</h1>
 * <p>PROTOCOL:</p>
 * <ul>
 * <li><h4>ACTION: video.play<h4>
 * <table>
 * <tr>
 * <td width="80">PARAMETER</td>
 * <td>VALUE</td>
 * <td>MUST_HAVE</td>
 * </tr>
 * <tr>
 * <td>title</td>
 * <td>string, video title</td>
 * <td>yes</td>
 * </tr>
 * <tr>
 * <td>url</td>
 * <td>string, video url</td>
 * <td>yes</td>
 * </tr>
 * <tr>
 * <td>cover</td>
 * <td>string, video cover url</td>
 * <td>yes</td>
 * </tr>
 * <tr>
 * <td>time</td>
 * <td>string, video duration</td>
 * <td>yes</td>
 * </tr>
 * </table>
 * </li>
 * </ul>
 */
public final class VideoPlayHandler extends JsApiHandler implements BridgeHandler {
    @Override
    public final JsResult invoke(String action, JSONObject param, int id, String url) {
        if ("video.play".equals(action)) {
            return playVideo(param);
        }
        return null;
    }

    /**
     * "title", "time", "cover" and "url" are all required, because getString throws when one is
     * absent. Any exception, including one from a null param, yields STATUS_INVALID_ARGS before a
     * message is sent.
     */
    private static JsResult playVideo(JSONObject param) {
        ArticleItem item;
        try {
            item = new ArticleItem();
            item.title = param.getString("title");
            String time = param.getString("time");
            // A non-empty "time" must parse as an integer: "125" works, but "2:05" throws and
            // gives STATUS_INVALID_ARGS. An empty "time" leaves content_length unset.
            if (!TextUtils.isEmpty(time)) {
                item.content_length = Integer.parseInt(time);
            }
            Thumbnail thumbnail = new Thumbnail();
            ArrayList<Thumbnail> thumbnails = new ArrayList<Thumbnail>(1);
            thumbnails.add(thumbnail);
            item.thumbnails = thumbnails;
            // The thumbnail is already in the list, so setting its URL after adding it still
            // reaches item.thumbnails.
            thumbnail.setUrl(param.getString("cover"));

            Video iflowVideoData = new Video();
            iflowVideoData.setUrl(param.getString("url"));
            ArrayList<Video> videos = new ArrayList<Video>(1);
            videos.add(iflowVideoData);
            item.videos = videos;
        } catch (Exception e) {
            return new JsResult(ResultCode.STATUS_INVALID_ARGS, "");
        }
        // The message is built only after the item is fully filled, so a failed parse sends
        // nothing.
        Message msg = Message.obtain();
        msg.what = SequenceIds.MSG_PLAY_VIDEO;
        msg.obj = item;
        ListenerDispatcherHolder.INSTANCE.route(msg);
        return new JsResult(ResultCode.STATUS_OK, "");
    }
}
