/*
 * Builds a GET request for one article's detail, identified by the article id passed to the
 * constructor.
 */
package com.uc.application.infoflow.model.network.request;

import android.text.TextUtils;

import com.uc.application.infoflow.model.network.http.NetworkConfigHolder;
import com.uc.application.infoflow.model.network.api.InfoFlowParameters;
import com.uc.application.infoflow.model.network.api.ResponseListener;
import com.uc.application.infoflow.model.network.framework.DefaultInfoFlowRequest;

public final class ArticleDetailRequest extends DefaultInfoFlowRequest {
    /**
     * 文章标识
     */
    private String mArticleId;

    public ArticleDetailRequest(String articleId, InfoFlowParameters params, ResponseListener listener) {
        super(listener, params);
        this.mArticleId = articleId;
    }

    @Override
    public final boolean canStart() {
        // A null or empty article id keeps the request from starting.
        if (!TextUtils.isEmpty(mArticleId)) {
            return true;
        }
        return false;
    }

    @Override
    public final String getUrl() {
        // Sent as _tm so each URL differs, e.g. host + "article/42?" + app params + "&_tm=" +
        // millis + "&uc_param_str=" + key.
        final long currentTime = System.currentTimeMillis();
        final StringBuilder url = new StringBuilder(getHost());
        url.append("article/").append(mArticleId);
        url.append("?");
        url.append(getAppParam());
        url.append("&_tm=").append(currentTime);
        url.append("&uc_param_str=");
        url.append(NetworkConfigHolder.getInstance().getEncryptKey());
        return url.toString();
    }

    @Override
    public final String getRequestMethod() {
        return "GET";
    }

    @Override
    protected final boolean isSameRequest(Object request) {
        // Any other ArticleDetailRequest counts as the same request, whatever its article id.
        if (!(request instanceof ArticleDetailRequest)) {
            return false;
        }
        return true;
    }
}
