/*
 * Builds the GET request for one page of a channel's article list. Callers set the public fields
 * before the URL is built; the fields pick the path and the method query value. Only fetchNew and
 * channelId decide whether two requests count as the same. The URL always ends with the extra
 * parameters from the public parameters field, which is a separate field from the params given to
 * the constructor.
 */
package com.uc.application.infoflow.model.network.request;

import android.text.TextUtils;

import com.uc.application.infoflow.model.network.QueryParamEncoder;
import com.uc.application.infoflow.model.network.http.NetworkConfigHolder;
import com.uc.application.infoflow.model.network.api.InfoFlowParameters;
import com.uc.application.infoflow.model.network.api.ResponseListener;
import com.uc.application.infoflow.model.network.framework.DefaultInfoFlowRequest;

import java.net.URLEncoder;

/**
 * 获取频道下文章列表的请求对象
 *
 */
public final class ChannelArticlesRequest extends DefaultInfoFlowRequest {

    /**
     * 是否下拉刷新
     */
    public boolean fetchNew;

    /**
     * 是否是重新获取，url中携带method=renew
     */
    public boolean renew;

    /**
     * 频道标识
     */
    public long channelId;

    /**
     * 频道字段，需要通用参数之外进一步添加一些频道特定的字段的，要存放在这里
     * 需要以K=V的形式添加到url上
     */
    public InfoFlowParameters parameters;

    /**
     * 当前频道文章列表产生的最新的一个推荐id
     */
    public String recoId;
    /**
     * 当前城市名
     */
    public String mCityName;

    /**
     * 是否是自动刷新
     */
    public boolean autoRefresh;

    public ChannelArticlesRequest(ResponseListener listener, InfoFlowParameters params) {
        super(listener, params);
    }

    @Override
    public final boolean canStart() {
        return true;
    }

    @Override
    public final String getUrl() {
        // E.g. channel 7, fetchNew true, no recoId and no city: host +
        // "channel/7?recoid=&method=new&" + app params + "&auto=0&uc_param_str=" + key, then the
        // extra parameters.
        final StringBuilder url = new StringBuilder(getHost());
        url.append("channel/").append(channelId);
        url.append("?recoid=").append(recoId == null ? "" : recoId).append("&");
        final StringBuilder method = new StringBuilder();
        // renew takes precedence over fetchNew; otherwise fetchNew true selects "new" and false
        // selects "his".
        if (renew) {
            method.append("method=renew");
        } else {
            method.append("method=").append(fetchNew ? "new" : "his");
        }
        url.append(method.toString()).append("&");
        url.append(getAppParam());
        url.append("&auto=").append(autoRefresh ? 1 : 0);
        url.append("&uc_param_str=");
        url.append(NetworkConfigHolder.getInstance().getEncryptKey());
        // Sent only when a city name is set, encoded with the single-argument URLEncoder.encode.
        if (!TextUtils.isEmpty(mCityName)) {
            final String encodedCityName = URLEncoder.encode(mCityName);
            url.append("&city_name=").append(encodedCityName);
        }
        //额外的参数
        url.append(QueryParamEncoder.encode(parameters.getUrlParamsMap()));
        return url.toString();
    }

    @Override
    public final String getRequestMethod() {
        return "GET";
    }

    /**
     * 同一频道、同一刷新方向的请求视为相同请求。
     */
    @Override
    public final boolean isSameRequest(Object request) {
        if (!(request instanceof ChannelArticlesRequest)) {
            return false;
        }
        final ChannelArticlesRequest other = (ChannelArticlesRequest) request;
        // renew, recoId, autoRefresh and the city are ignored in this comparison.
        return fetchNew == other.fetchNew && channelId == other.channelId;
    }

    @Override
	protected final boolean shouldRetry() {
    	// Automatic refreshes are not retried; refreshes the user starts are.
    	if(!autoRefresh){
    		return true;
    	}
    	return false;
	}

}
