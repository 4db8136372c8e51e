/*
 * Callback pair for a request: a parsed JSON response on success, or an ErrorReason on failure.
 */
package com.uc.application.infoflow.model.network.api;

import com.uc.application.infoflow.model.network.bean.ErrorReason;
import com.uc.application.infoflow.model.network.response.InfoFlowNetResponse;

import org.json.JSONObject;

public interface ResponseListener {

    void onResponse(InfoFlowNetResponse<JSONObject> response);

    void onErrorResponse(ErrorReason errorReason);
}
