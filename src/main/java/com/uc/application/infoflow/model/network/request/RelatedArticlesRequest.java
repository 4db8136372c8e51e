/*
 * Builds the GET request for articles related to one article. Callers set mArticleId, sourceId and
 * parameters after construction, and the request starts only when the article id is non-empty.
 * getUrl appends the public parameters field, which is not the params given to the constructor.
 */
package com.uc.application.infoflow.model.network.request;

import android.text.TextUtils;

import com.uc.application.infoflow.model.network.QueryParamEncoder;
import com.uc.application.infoflow.model.network.http.NetworkConfigHolder;
import com.uc.application.infoflow.model.network.api.InfoFlowParameters;
import com.uc.application.infoflow.model.network.api.ResponseListener;
import com.uc.application.infoflow.model.network.framework.DefaultInfoFlowRequest;

public final class RelatedArticlesRequest extends DefaultInfoFlowRequest {

    public InfoFlowParameters parameters;
    /**
     * 当前文章文章ID
     */
    public String mArticleId;

    /**
     * 文章source_id
     */
    public long sourceId;

    public RelatedArticlesRequest(InfoFlowParameters params, ResponseListener listener) {
        super(listener, params);
    }

    @Override
    protected final boolean isSameRequest(Object request) {
        if (!(request instanceof RelatedArticlesRequest)) {
            return false;
        }
        final RelatedArticlesRequest other = (RelatedArticlesRequest) request;
        // sourceId is compared as well, so the same article under a different source counts as a
        // new request.
        return mArticleId.equals(other.mArticleId) &&
                sourceId == other.sourceId;
    }

    @Override
    public final boolean canStart() {
        if (!TextUtils.isEmpty(mArticleId)) {
            return true;
        }
        return false;
    }

    @Override
    public final String getUrl() {
        final StringBuilder url = new StringBuilder(getHost());
        // E.g. article "42": host + "article/42/related?" + app params + "&uc_param_str=" + key,
        // followed by the extra URL parameters.
        url.append("article/").append(mArticleId).append("/related").append("?");
        url.append(getAppParam());
        url.append("&uc_param_str=");
        url.append(NetworkConfigHolder.getInstance().getEncryptKey());
        url.append(QueryParamEncoder.encode(parameters.getUrlParamsMap()));
        return url.toString();
    }

    @Override
    public final String getRequestMethod() {
        return "GET";
    }
}
