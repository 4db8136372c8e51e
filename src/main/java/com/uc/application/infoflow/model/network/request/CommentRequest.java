/*
 * Posts a comment on an article. The caller sets mArticleId, ucId and content after construction,
 * before the url or body is read. The body is a JSON object with content, timestamp, ucid, a
 * derived comid and sign, and any body parameters. It is gzipped and then passed through
 * CompressUtils.encryptBytes. Two requests match when their content and ucId are equal.
 */
package com.uc.application.infoflow.model.network.request;

import android.text.TextUtils;

import com.uc.application.infoflow.model.network.api.InfoFlowParameters;
import com.uc.application.infoflow.model.network.api.ResponseListener;
import com.uc.application.infoflow.model.network.framework.DefaultInfoFlowRequest;
import com.uc.application.infoflow.model.network.http.NetworkConfigHolder;
import com.uc.application.infoflow.model.util.CompressUtils;
import com.uc.application.infoflow.model.util.Md5Util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public final class CommentRequest extends DefaultInfoFlowRequest {

    // 文章id
    public String mArticleId;
    /**
     * Public fields with no setters; they must be assigned before getUrl and getBody are called.
     */
    public String ucId;
    public String content;
    // 其他参数
    public InfoFlowParameters parameters;


    /**
     * parameters is kept so getBody can merge its body map; if it is null, that call throws inside
     * getBody's try and the body becomes null.
     */
    public CommentRequest(ResponseListener listener, InfoFlowParameters parameters) {
        super(listener, parameters);
        this.parameters = parameters;
    }

    /**
     * 获取url
     */
    @Override
    public final String getUrl() {
        StringBuilder sb = new StringBuilder(getHost());
        // mArticleId is appended as is, so a null id puts the text "null" into the path.
        sb.append("cmt/").append("article/").append(mArticleId).append("/comment?").append(getAppParam()).append("&uc_param_str=").append(NetworkConfigHolder.getInstance().getEncryptKey());
        return sb.toString();
    }

    @Override
    public final byte[] getBody() {
        // Without a user id or content no body is produced.
        if (TextUtils.isEmpty(ucId) || TextUtils.isEmpty(content))
            return null;
        // One timestamp feeds both the "timestamp" field and the comid hash, so the two always
        // agree.
        long timeMillis = System.currentTimeMillis();
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("content", content);
            jsonObj.put("timestamp", timeMillis);
            jsonObj.put("ucid", ucId);
            // comid is the lowercase MD5 of the lowercase hex MD5 of the content's UTF-8 bytes
            // followed by the timestamp in decimal, e.g. "<md5 of content>12345" hashed again.
            String comid = Md5Util.md5((Md5Util.md5(content.getBytes("UTF-8")).toLowerCase() + timeMillis).getBytes("UTF-8")).toLowerCase();
            jsonObj.put("comid", comid);
            // sign is the Base64 form of comid, so it changes whenever comid does.
            String sign = CompressUtils.base64Encode(comid);
            jsonObj.put("sign", sign);
            // Body parameters are written after the fixed fields, so a key such as "content" or
            // "sign" in the map overwrites the computed value.
            Map<String, Object> map = parameters.getBodyParamsMap();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                jsonObj.put(entry.getKey(), entry.getValue());
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                GZIPOutputStream gzip = new GZIPOutputStream(bos);
                gzip.write(jsonObj.toString().getBytes("utf-8"));
                gzip.close();
                byte[] gzData = bos.toByteArray();
                return CompressUtils.encryptBytes(gzData);
            } catch (IOException e) {
            }
        } catch (Exception e) {}
        // Reached on an IOException while compressing or any exception while building the JSON.
        return null;
    }

    @Override
    public final boolean canStart() {
        return true;
    }

    @Override
    public final String getRequestMethod() {
        return "POST";
    }


    @Override
    public final boolean isSameRequest(Object other) {
        if(other instanceof CommentRequest){
            CommentRequest r = (CommentRequest)other;
            // The article id is not compared, so the same text from the same user on two articles
            // counts as the same request.
            if(TextUtils.equals(this.content, r.content) && TextUtils.equals(ucId, r.ucId))
                return true;
        }
        return false;
    }




}
