/*
 * Posts a follow or unfollow action for one user. The public constructor wraps its arguments into
 * a single FollowRequestItem held in followItems. The body is a JSON array of the valid items'
 * objects, compressed with gzip and then encrypted. The url carries only the uc_param_str key,
 * with no app parameters. Any two follow requests count as the same. parseJson returns null, so no
 * JSON object is produced from the response.
 */
package com.uc.application.infoflow.model.network.request;

import com.uc.application.infoflow.model.network.api.InfoFlowParameters;
import com.uc.application.infoflow.model.network.api.ResponseListener;
import com.uc.application.infoflow.model.network.bean.FollowRequestItem;
import com.uc.application.infoflow.model.network.framework.DefaultInfoFlowRequest;
import com.uc.application.infoflow.model.network.http.NetworkConfigHolder;
import com.uc.application.infoflow.model.util.CompressUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FollowUserRequest extends DefaultInfoFlowRequest {

    /**
     * After construction it always holds exactly the one item, so canStart returns true.
     */
    private List<FollowRequestItem> followItems = new ArrayList<>();

    public FollowUserRequest(int followType, String followName, boolean isFollow, InfoFlowParameters parameter, ResponseListener listener) {
        // The item is not validated here; an invalid item is only filtered out when the body is
        // built.
        this(new FollowRequestItem(followType, followName, isFollow), parameter, listener);
    }

    private FollowUserRequest(FollowRequestItem item, InfoFlowParameters parameter, ResponseListener listener) {
        super(listener, parameter);
        followItems.add(item);
    }

    @Override
    public final boolean canStart() {
        return followItems != null && followItems.size() > 0;
    }


    @Override
    protected final boolean isSameRequest(Object other) {
        // Follow requests match whatever their user or direction.
        if(other instanceof FollowUserRequest)
            return true;
        return false;
    }

    @Override
    public final String getUrl() {
        StringBuilder sb = new StringBuilder(getHost());
        sb.append("user/follow?");
        // Unlike the other requests, no getAppParam is appended, so the key follows "?" directly.
        sb.append("uc_param_str=").append(NetworkConfigHolder.getInstance().getEncryptKey());
        return sb.toString();
    }

    @Override
    public final byte[] getBody() {
        try {
            JSONArray jsonArray = new JSONArray();
            for (FollowRequestItem item : followItems) {
                JSONObject jsonObj = item.convertToJsonObject();
                // Invalid entries return null and are dropped, so a single invalid item still
                // yields the body "[]".
                if (jsonObj != null)
                    jsonArray.put(jsonObj);
            }
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                GZIPOutputStream gzip = new GZIPOutputStream(bos);
                gzip.write(jsonArray.toString().getBytes("utf-8"));
                gzip.close();
                // The gzip bytes are passed through CompressUtils.encryptBytes before sending,
                // unlike the dislike body, which is sent as raw gzip.
                return CompressUtils.encryptBytes(bos.toByteArray());
            } catch (IOException e) {}
        } catch (Exception e) {}
        return null;
    }

    @Override
    public final String getRequestMethod() {
        return "POST";
    }

    @Override
    protected final JSONObject parseJson(String str) {
        // The response body is not turned into a JSON object.
        return null;
    }

}
