/*
 * Uploads a batch of client statistic events as a POST. getBody turns the events list into a JSON
 * object with a "logs" array, then compresses and encrypts it, and the server reply is not parsed.
 * Two requests count as the same when their event lists are equal, and a failed upload is retried
 * only for batches that carry a dislike event.
 */
package com.uc.application.infoflow.model.network.request;

import android.text.TextUtils;

import com.uc.application.infoflow.model.bean.InfoflowEvStatItem;
import com.uc.application.infoflow.model.network.http.NetworkConfigHolder;
import com.uc.application.infoflow.model.network.api.InfoFlowParameters;
import com.uc.application.infoflow.model.network.api.ResponseListener;
import com.uc.application.infoflow.model.network.framework.DefaultInfoFlowRequest;
import com.uc.application.infoflow.model.network.framework.InfoFlowNetConstDef;
import com.uc.application.infoflow.model.util.CompressUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ClientEventRequest extends DefaultInfoFlowRequest {

    /**
     * 事件队列
     */
    public List<InfoflowEvStatItem> events;

    public ClientEventRequest(ResponseListener listener, InfoFlowParameters params) {
        super(listener, params);
    }

    @Override
    public final boolean isSameRequest(Object request) {
        if (!(request instanceof ClientEventRequest)) {
            return false;
        }
        final ClientEventRequest other = (ClientEventRequest) request;
        // Compares list contents through List.equals, which relies on the items' own equals.
        if (events == null) {
            return other.events == null;
        } else {
            return events.equals(other.events);
        }
    }

    @Override
    public final boolean canStart() {
        return true;
    }

    @Override
    public final String getUrl() {
        final StringBuilder url = new StringBuilder(getHost());
        // The URL carries only the common parameters; the events travel in the body.
        url.append("client_event?").append(getAppParam());
        url.append("&uc_param_str=");
        url.append(NetworkConfigHolder.getInstance().getEncryptKey());
        return url.toString();
    }

    @Override
    public final String getRequestMethod() {
        return "POST";
    }

    @Override
    public final byte[] getBody() {
        // A null or empty list yields no body.
        if (events != null && 0 < events.size()) {
            try {
                final JSONArray eventList = new JSONArray();
                for (InfoflowEvStatItem model : events) {
                    final JSONObject event = new JSONObject();
                    // putOpt skips null values, so a field the item lacks is left out of that
                    // event instead of being written as null.
                    event.putOpt("ac", model.getEventType());
                    event.putOpt("tm", model.getEventTime());
                    event.putOpt("aid", model.getArticleId());
                    event.putOpt("recoid", model.getRecoId());
                    event.putOpt("duration", model.getEventDuration());
                    event.putOpt("sub_aid", model.getSubAid());
                    // dl_type is included only for web error and empty-screen events.
                    if (model.getEventType() == InfoFlowNetConstDef.NET_LOG_AC_WEB_EMPTY_SCREEN
                            || model.getEventType() == InfoFlowNetConstDef.NET_LOG_AC_WEB_ERROR) {
                        event.putOpt("dl_type", model.getDlType());
                    }
                    // Structured JSON content, when present, is sent in place of the plain content
                    // string.
                    if (model.getJsonContent() != null) {
                        event.putOpt("content", model.getJsonContent());
                    } else {
                        event.putOpt("content", model.getContent());
                    }
                    event.putOpt("cid", model.getChId());
                    eventList.put(event);
                }
                final JSONObject total = new JSONObject();
                total.put("logs", eventList);
                final String content = total.toString();
                if (TextUtils.isEmpty(content)) {
                    return null;
                }
                final ByteArrayOutputStream bos = new ByteArrayOutputStream();
                GZIPOutputStream gzip;
                try {
                    gzip = new GZIPOutputStream(bos);
                    // The JSON is gzipped as UTF-8 and then passed through CompressUtils.encryptBytes.
                    // Any IO failure results in a null body.
                    gzip.write(content.getBytes("utf-8"));
                    // Closing the gzip stream writes its trailer; reading bos before this would
                    // give incomplete data.
                    gzip.close();
                    return CompressUtils.encryptBytes(bos.toByteArray());
                } catch (IOException e) {
                    return null;
                }
            } catch (JSONException e) {
                // DO NOTHING
            }
        }
        // Reached on an empty list, or on a JSONException while the events are being built.
        return null;
    }

    @Override
    protected final JSONObject parseJson(String rawJson) {
        // Returns null for every reply, so no parsed JSON is produced for this request.
        return null;
    }

    /**
     * Retries only if at least one queued event is a dislike.
     */
    @Override
    protected final boolean shouldRetry() {
        if (events != null) {
            for (InfoflowEvStatItem item : events) {
                if (item.getEventType() == InfoFlowNetConstDef.NET_LOG_AC_DISLIKE_TYPE) {
                    return true;
                }
            }
        }
        return false;
    }

}
