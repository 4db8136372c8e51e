/*
 * Sends negative feedback about an article as a POST. Instances come only from create, which
 * stores the article id, the feedback items and the parameters. The url is the host,
 * "article/<id>/notin?", the app parameters, the uc_param_str key and the encoded url parameters.
 * The body is {"infos":[{type,code,msg},...]} compressed with gzip but not encrypted. An empty or
 * null item list gives no body.
 */
package com.uc.application.infoflow.model.network.request;

import android.text.TextUtils;

import com.uc.application.infoflow.model.bean.channelarticles.DislikeItem;
import com.uc.application.infoflow.model.network.QueryParamEncoder;
import com.uc.application.infoflow.model.network.api.InfoFlowParameters;
import com.uc.application.infoflow.model.network.api.ResponseListener;
import com.uc.application.infoflow.model.network.framework.DefaultInfoFlowRequest;
import com.uc.application.infoflow.model.network.http.NetworkConfigHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负反馈请求
 */
public final class DislikeFeedbackRequest extends DefaultInfoFlowRequest {

    // 作为post请求发送到的数据
    private List<DislikeItem> dislikeItems;
    // 文章id
    private String mArticleId;
    // 参数
    private InfoFlowParameters parameters;


    /**
     * Passes only the listener to the superclass; the parameters live solely in this class's
     * field.
     */
    private DislikeFeedbackRequest(ResponseListener listener) {
        super(listener);
    }


    /**
     * The list is stored by reference, so later changes to it by the caller affect both the body
     * and isSameRequest.
     */
    public static DislikeFeedbackRequest create(String articleId, List<DislikeItem> dislikeItems, InfoFlowParameters parameters, ResponseListener listener) {
        DislikeFeedbackRequest request = new DislikeFeedbackRequest(listener);
        request.dislikeItems = dislikeItems;
        request.mArticleId = articleId;
        request.parameters = parameters;
        return request;
    }


    /**
     * Two requests match on their article id and item lists; the parameters are not compared.
     */
    @Override
    protected final boolean isSameRequest(Object ob) {
        if (ob instanceof DislikeFeedbackRequest) {
            DislikeFeedbackRequest other = (DislikeFeedbackRequest) ob;
            if (!TextUtils.equals(mArticleId, other.mArticleId)) {
                return false;
            }
            if (dislikeItems == null) {
                // Two null lists match, but a null list never matches a non-null one.
                return other.dislikeItems == null;
            } else {
                // Uses List.equals, so order matters and each element is compared with its own
                // equals.
                return dislikeItems.equals(other.dislikeItems);
            }
        }
        return false;
    }

    @Override
    public final boolean canStart() {
        return true;
    }


    /**
     * 获取请求url
     */
    @Override
    public final String getUrl() {
        StringBuilder sb = new StringBuilder(getHost());
        // 拼接具体的路径
        sb.append("article/")
                .append(mArticleId).append('/').append("notin?")
                .append(getAppParam()).append("&uc_param_str=").append(NetworkConfigHolder.getInstance().getEncryptKey());
        // 添加自定义参数
        sb.append(QueryParamEncoder.encode(parameters.getUrlParamsMap()));
        return sb.toString();
    }


    /**
     * 获取请求方法
     */
    @Override
    public final String getRequestMethod() {
        return "POST";
    }


    /**
     * 获取请求body
     */
    @Override
    public final byte[] getBody() {
        // A null or empty list skips all the work and gives a null body.
        if (dislikeItems != null && !dislikeItems.isEmpty()) {
            try {
                // 创建jsonob
                JSONArray jsonArray = new JSONArray();
                for (DislikeItem item : dislikeItems) {
                    JSONObject jsonObject = new JSONObject();
                    // Each item becomes one object in the "infos" array, in list order.
                    jsonObject.put("type", item.getType());
                    jsonObject.put("code", item.getCode());
                    jsonObject.put("msg", item.getMessage());
                    jsonArray.put(jsonObject);
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("infos", jsonArray);
                String jsonStr = jsonObject.toString();
                // 判断json数据不能空
                if (TextUtils.isEmpty(jsonStr)) {
                    return null;
                }
                // 压缩
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                try {
                    GZIPOutputStream gzip = new GZIPOutputStream(bos);
                    gzip.write(jsonStr.getBytes("utf-8"));
                    gzip.close();
                    // Raw gzip bytes are returned without going through
                    // CompressUtils.encryptBytes.
                    return bos.toByteArray();
                } catch (IOException e) {
                    return null;
                }
            } catch (JSONException e) {
                // A JSONException from any put gives a null body, not a partial one.
                return null;
            }
        }
        return null;
    }

}
