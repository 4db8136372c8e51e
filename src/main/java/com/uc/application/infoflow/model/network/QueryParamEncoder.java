/*
 * Prepares request parameters. One overload copies an InfoFlowParameters with only its URL values
 * form-encoded as UTF-8, and the other joins a string map into a query fragment.
 */
package com.uc.application.infoflow.model.network;

import com.uc.application.infoflow.model.network.api.InfoFlowParameters;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public final class QueryParamEncoder {

    /**
     * A copy whose URL parameter values are URL-encoded; body parameters and extra are kept.
     */
    public static InfoFlowParameters encode(InfoFlowParameters params) {
        InfoFlowParameters encoded = new InfoFlowParameters();
        // A null input gives an empty parameter set rather than null.
        if (params == null) {
            return encoded;
        }
        for (Map.Entry<String, String> entry : params.getUrlParamsMap().entrySet()) {
            try {
                // URLEncoder form-encodes, e.g. "a b&c" becomes "a+b%26c".
                encoded.putUrlParams(entry.getKey(), URLEncoder.encode(entry.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // If UTF-8 is refused the raw value is kept, so the key still goes out.
                encoded.putUrlParams(entry.getKey(), entry.getValue());
            }
        }
        // Body values go in unencoded, and extra is passed along as the same reference.
        encoded.getBodyParamsMap().putAll(params.getBodyParamsMap());
        encoded.extra = params.extra;
        return encoded;
    }

    /**
     * "&key=value" for each entry; a key that already ends in '=' gets no second one.
     */
    public static String encode(Map<String, String> params) {
        // Every pair, the first too, starts with '&': {a=1} gives "&a=1", and a key "b=" with
        // value 2 gives "&b=2". Values are appended exactly as they are.
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append('&').append(entry.getKey());
            if (!entry.getKey().endsWith("=")) {
                sb.append('=');
            }
            sb.append(entry.getValue());
        }
        return sb.toString();
    }
}
