/*
 * Static entry point for info-flow networking. init stores the context and setting in the shared
 * NetworkConfig and, under the SECURE_AES128 method, loads an encryption helper by reflection and
 * keeps its encrypt and decrypt methods on CompressUtils. Every request method builds one request
 * object, hands it to the RequestDispatcher singleton and returns its accept flag. All but the two
 * requestDislikeAd overloads first pass their parameters through QueryParamEncoder.encode.
 */
package com.uc.application.infoflow.model.network.api;

import android.content.Context;

import com.uc.application.infoflow.model.bean.InfoflowEvStatItem;
import com.uc.application.infoflow.model.bean.channelarticles.DislikeItem;
import com.uc.application.infoflow.model.network.QueryParamEncoder;
import com.uc.application.infoflow.model.network.RequestDispatcher;
import com.uc.application.infoflow.model.network.http.NetworkConfigHolder;
import com.uc.application.infoflow.model.network.request.ArticleDetailRequest;
import com.uc.application.infoflow.model.network.request.ChannelArticlesRequest;
import com.uc.application.infoflow.model.network.request.ChannelListRequest;
import com.uc.application.infoflow.model.network.request.ClientEventRequest;
import com.uc.application.infoflow.model.network.request.CityListRequest;
import com.uc.application.infoflow.model.network.request.CommentRequest;
import com.uc.application.infoflow.model.network.request.DislikeFeedbackRequest;
import com.uc.application.infoflow.model.network.request.DislikeRequest;
import com.uc.application.infoflow.model.network.request.FollowUserRequest;
import com.uc.application.infoflow.model.network.request.RawUrlRequest;
import com.uc.application.infoflow.model.network.request.RelatedArticlesRequest;
import com.uc.application.infoflow.model.util.CompressUtils;
import com.uc.b.jsbridge.WebPageBridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * define few public APIs that can be called by other
 */
public class InfoFlowNetWorkApi {

    /**
     * The Service must init before call this function
     *
     * @param context: application context
     */
    public static void init(Context context) {
        // Uses a default InfoFlowNetworkSetting built from the same context.
        init(context, new InfoFlowNetworkSetting(context));
    }

    /**
     * Init InfoFlowNetWorkApi
     *
     * @param context: application context
     * @param setting: configuration
     */
    public static void init(Context context, InfoFlowNetworkSetting setting) {
        // The context is stored first because the encryption branch below reads it back from the
        // holder to pass to the helper.
        NetworkConfigHolder.getInstance().mContext = context;
        if (InfoFlowNetworkSetting.getEncryptMethod().equals(InfoFlowNetworkSetting.EncryptMethod.SECURE_AES128)) {
            //初始化加密，通过反射获取加密/解密方法
            Context appContext = NetworkConfigHolder.getInstance().mContext;
            // The reflective lookup runs only while at least one of the two methods is unset, so a
            // repeated init with both present does not call initializeSecurity again.
            if (CompressUtils.aesEncryptMethod == null || CompressUtils.aesDecryptMethod == null) {
                try {
                    Class<?> helperClass = Class.forName("com.uc.application.infoflow.model.secure.EncryptHelper");
                    Method initMethod = helperClass.getMethod("initializeSecurity", Context.class);
                    // initializeSecurity is called as a static method, with a null receiver,
                    // before the encrypt and decrypt methods, each taking a byte array, are looked
                    // up.
                    initMethod.invoke(null, appContext);
                    CompressUtils.aesEncryptMethod = helperClass.getMethod("encrypt", byte[].class);
                    CompressUtils.aesDecryptMethod = helperClass.getMethod("decrypt", byte[].class);
                } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException
                        | IllegalAccessException e) {
                }
            }
        }
        NetworkConfigHolder.getInstance().setting = setting;
    }


    /**
     * @return 页面交互处理类
     */
    public static IWebPageHandler getWebPageHandler() {
        // Each call returns WebPageBridge.getInstance(), exposed only through the IWebPageHandler
        // interface.
        return WebPageBridge.getInstance();
    }

    /**
     * @return 返回信息流联网的设置类
     */
    public static InfoFlowNetworkSetting getSetting() {
        // Returns the stored setting; if none was stored, NetworkConfig creates and keeps a
        // default built from whatever mContext holds at that moment.
        return NetworkConfigHolder.getInstance().getSetting();
    }


    /**
     * 资讯详情页请求新闻正文内容
     *
     * @param url      请求地址
     * @param param    请求参数
     * @param listener 回复listener
     * @return 是否请求成功
     */
    public static boolean requestArticle(String url, InfoFlowParameters param, ResponseListener listener) {
        // The request is built from the value QueryParamEncoder.encode returns, not from the
        // argument as passed.
        param = QueryParamEncoder.encode(param);
        ArticleDetailRequest articleDetailRequest = new ArticleDetailRequest(url, param, listener);
        // False means the dispatcher throttled the request, which then gets notifyDataError, or
        // found it already pending or started, which reports nothing.
        return RequestDispatcher.getInstance().submit(articleDetailRequest);
    }

    /**
     * 获取频道新闻列表
     *
     * @param channelId   频道id
     * @param recoId      请求的recoId
     * @param fetchNew    请求的fetchNew
     * @param autoRefresh 请求的autoRefresh
     * @param renew       请求的renew
     * @param cityName    城市名称
     * @param param       请求参数
     * @param listener    回复listener
     * @return 是否请求成功
     */
    public static boolean requestChannelArticle(long channelId, String recoId, boolean fetchNew,
                                                boolean autoRefresh, boolean renew, String cityName,
                                                InfoFlowParameters param, ResponseListener listener) {

        param = QueryParamEncoder.encode(param);
        // All options are assigned before submit, because an accepted request may be started on a
        // worker thread right after submission.
        ChannelArticlesRequest request = new ChannelArticlesRequest(listener, param);
        request.channelId = channelId;
        request.parameters = param;
        request.fetchNew = fetchNew;
        request.autoRefresh = autoRefresh;
        request.renew = renew;
        request.mCityName = cityName;
        request.recoId = recoId;
        return RequestDispatcher.getInstance().submit(request);
    }

    /**
     * 资讯详情页请求相关文章
     *
     * @param articleId 文章的ID
     * @param param     请求的参数
     * @param listener  回复Listener
     * @return 是否请求成功
     */
    public static boolean requestArticleRelated(String articleId, InfoFlowParameters param, ResponseListener listener) {
        param = QueryParamEncoder.encode(param);
        RelatedArticlesRequest request = new RelatedArticlesRequest(param, listener);
        request.mArticleId = articleId;
        // sourceId comes from the "cid=" entry of the encoded parameters, with "-1" passed as the
        // default, which parses to -1; Long.parseLong throws NumberFormatException on a
        // non-numeric value, and then nothing is submitted.
        request.sourceId = Long.parseLong(param.getUrlParams("cid=", "-1"));
        request.parameters = param;
        return RequestDispatcher.getInstance().submit(request);
    }

    /**
     * @param param    请求参数
     * @param listener 回复listener
     * @return 是否请求成功
     */
    public static boolean requestChannelList(InfoFlowParameters param, ResponseListener listener) {
        param = QueryParamEncoder.encode(param);
        ChannelListRequest request = new ChannelListRequest(param, listener);
        return RequestDispatcher.getInstance().submit(request);
    }

    /**
     * 请求头条支持的城市列表
     *
     * @param param    请求参数
     * @param listener 回复listener
     * @return 是否请求成功
     */
    public static boolean requestInfoFlowCity(InfoFlowParameters param, ResponseListener listener) {
        param = QueryParamEncoder.encode(param);
        CityListRequest request = new CityListRequest(param, listener);
        return RequestDispatcher.getInstance().submit(request);
    }

    /**
     * 关注某用户
     *
     * @param parameters 请求参数
     * @param listener   回复listener
     * @return 是否请求成功
     */
    public static boolean requestInfoFlowFollow(int followType, String followName, boolean isFollow, InfoFlowParameters parameters, ResponseListener listener) {
        parameters = QueryParamEncoder.encode(parameters);
        FollowUserRequest request = new FollowUserRequest(followType, followName, isFollow, parameters, listener);
        return RequestDispatcher.getInstance().submit(request);
    }

    /**
     * 发送评论
     *
     * @param articleId 文章的ID
     * @param content   评论的内容
     * @param ucId      文章的评论ID
     * @param param     请求的参数
     * @param listener  回复Listener
     * @return 是否请求成功
     */
    public static boolean requestSendComment(String articleId, String content, String ucId, InfoFlowParameters param, ResponseListener listener) {
        param = QueryParamEncoder.encode(param);
        CommentRequest request = new CommentRequest(listener, param);
        request.mArticleId = articleId;
        request.content = content;
        request.ucId = ucId;
        request.parameters = param;
        return RequestDispatcher.getInstance().submit(request);
    }


    /**
     * 请求投票
     *
     * @param voteUrl  请求投票的URL
     * @param param    get方式拼接的参数和请求的参数
     * @param listener 回复listener
     * @return 是否请求成功
     */
    public static boolean requestVote(String voteUrl, InfoFlowParameters param, ResponseListener listener) {
        param = QueryParamEncoder.encode(param);
        // Only the vote URL and the extra field of the encoded parameters reach the request.
        RawUrlRequest request = new RawUrlRequest(voteUrl, param.extra, listener);
        return RequestDispatcher.getInstance().submit(request);
    }


    /**
     * 发送客户端统计数据
     *
     * @param events   客户端统计item
     * @param param    请求参数
     * @param listener 回复listener
     * @return 是否请求成功
     */
    public static boolean sendClientEvent(List<InfoflowEvStatItem> events, InfoFlowParameters param, ResponseListener listener) {
        param = QueryParamEncoder.encode(param);
        ClientEventRequest request = new ClientEventRequest(listener, param);
        request.events = events;
        return RequestDispatcher.getInstance().submit(request);
    }


    public static boolean requestDislikeAd(List<DislikeItem> dislikeItems, String extra, ResponseListener listener) {
        // Ad dislikes skip QueryParamEncoder; the items and the extra string go to
        // DislikeRequest.create as given.
        DislikeRequest request = DislikeRequest.create(dislikeItems, extra, listener);
        return RequestDispatcher.getInstance().submit(request);
    }

    public static boolean requestDislikeAd(List<DislikeItem> dislikeItems, ResponseListener listener) {
        // Same as the overload above with an empty extra string.
        DislikeRequest request = DislikeRequest.create(dislikeItems, "", listener);
        return RequestDispatcher.getInstance().submit(request);
    }

    public static boolean requestDislike(String articleId, List<DislikeItem> dislikeItems, InfoFlowParameters param, ResponseListener listener) {
        // Unlike the ad variants, the parameters are encoded inline before the feedback request is
        // created.
        DislikeFeedbackRequest request = DislikeFeedbackRequest.create(articleId, dislikeItems, QueryParamEncoder.encode(param), listener);
        return RequestDispatcher.getInstance().submit(request);
    }

}
