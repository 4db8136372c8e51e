/*
 * Queues info-flow requests for background execution through one lazily created shared instance.
 * submit applies a minimum-interval throttle from RequestConfig and skips requests that are
 * already started or already pending. It records each accepted request in pendingRequests and
 * posts a RequestTask to ThreadManager. RequestTask removes the request from the list again only
 * when NetRequestTask.startRequest returns false. All list access locks the singleton, the same
 * monitor that submit's synchronized modifier takes.
 */
package com.uc.application.infoflow.model.network;

import com.uc.application.infoflow.model.network.framework.InfoFlowRequest;
import com.uc.application.infoflow.model.network.framework.RequestState;
import com.uc.application.infoflow.model.util.Md5Util;
import com.uc.application.infoflow.model.util.RequestConfig;
import com.uc.application.infoflow.model.util.ThreadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求调度器
 */
public final class RequestDispatcher {
    public static RequestDispatcher instance;
    public List<InfoFlowRequest> pendingRequests = new ArrayList<InfoFlowRequest>();
    private long lastSubmitTime = 0l;


    public static synchronized RequestDispatcher getInstance() {
        if (instance == null) {
            instance = new RequestDispatcher();
        }
        return instance;
    }

    private RequestDispatcher() {
    }

    /**
     * 提交请求
     *
     * @param request 待提交的请求实例
     * @return 是否提交成功
     */
    public final synchronized boolean submit(InfoFlowRequest request) {
        boolean submitted = false;
        //获取最小值
        int minInterval = RequestConfig.minRequestInterval;
        // With minInterval 2 and lastSubmitTime 100, a submit at 101 is refused because 1 < 2; 0
        // or less disables the check. Only accepted requests move lastSubmitTime, and only a
        // throttled request gets notifyDataError, not a duplicate.
        if ((minInterval > 0) && ((Md5Util.currentSeconds() - lastSubmitTime) < minInterval)) {
            //流量控制,最小值内不请求，按照请求异常处理
            request.notifyDataError();
            return false;
        }
        if (!isAlreadySubmitted(request)) {
            submitted = true;
            pushRequest(request);
            lastSubmitTime = Md5Util.currentSeconds();
            //在线程中执行请求
            ThreadManager.post(3,
                    new RequestTask(this, request));
        }
        return submitted;
    }

    private boolean isAlreadySubmitted(InfoFlowRequest request) {
        if (request.getState() == RequestState.STARTED) {
            return true;
        }
        synchronized (instance) {
            if (pendingRequests.contains(request)) {
                return true;
            }
            return false;
        }
    }

    private void pushRequest(InfoFlowRequest request) {
        synchronized (instance) {
            if (!pendingRequests.contains(request)) {
                pendingRequests.add(request);
            }
        }
    }

}
