/*
 * Collects the common request parameters and a few process-wide network switches. The constructor
 * seeds generalParams from the SoftInfo.ini asset, and the chained setters then add or overwrite
 * entries, so a setter called after construction wins over the asset value. Several setters do not
 * touch this object at all: they write the shared NetworkConfigHolder instance or static fields of
 * InfoflowConfig and NightModeInjector, so their effect reaches every user of those classes.
 * signature and accessToken are only stored here for other code to read.
 */
package com.uc.application.infoflow.model.network.api;

import android.content.Context;

import com.uc.application.infoflow.model.config.InfoflowConfig;
import com.uc.application.infoflow.model.network.http.NetworkConfig;
import com.uc.application.infoflow.model.network.http.NetworkConfigHolder;
import com.uc.b.imageblock.state.NightModeInjector;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络的一些配置
 *
 */
public class InfoFlowNetworkSetting {

    /**
     * Private and never reassigned in this class, so getEncryptMethod always reports HTTPS.
     */
    private static EncryptMethod encryptMethod = EncryptMethod.HTTPS;

    /**
     * 通用参数
     * 1.app_name
     * 2.geo_info
     * 3.channel
     * 4.IMEI
     * 5.brand_id
     */
    private final Map<String, String> generalParams = new HashMap<>();

    /**
     * 签名
     */
    private String signature;

    private String accessToken;

    public InfoFlowNetworkSetting(Context context) {
        /**
         * 从assets中读取通用参数
         */
        final byte[] buffer = new byte[1024];
        int len;
        InputStream is = null;
        final ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Read errors are swallowed, so os may hold nothing or only the bytes read before the
        // failure.
        try {
            is = context.getResources().getAssets().open("SoftInfo.ini");
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
        } catch (IOException e) {
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                os.close();
            } catch (IOException e) {
            }
        }
        // With a missing or empty asset the map stays empty; otherwise all three keys are set, to
        // "" when a key is absent or the JSON cannot be parsed, since optString on an empty object
        // returns "".
        if (os.size() > 0) {
            JSONObject json;
            try {
                // The bytes are decoded with the platform default charset.
                json = new JSONObject(new String(os.toByteArray()));
            } catch (JSONException e) {
                json = new JSONObject();
            }
            generalParams.put("brand_id", json.optString("brand_id"));
            generalParams.put("app", json.optString("app"));
            generalParams.put("channel", json.optString("channel"));
        }
    }

    /**
     * Returns the live map, so later setter calls show through it and callers can change it
     * directly.
     */
    public Map<String, String> getGeneralParamMap() {
        return generalParams;
    }

    public InfoFlowNetworkSetting setAppname(String app) {
        generalParams.put("app", app);
        return this;
    }

    public InfoFlowNetworkSetting setBrandId(String brandid) {
        generalParams.put("brand_id", brandid);
        return this;
    }

    public InfoFlowNetworkSetting setChannel(String channel) {
        generalParams.put("channel", channel);
        return this;
    }

    /**
     * Degrees are scaled by 360000 and truncated toward zero, e.g. 30.5 and 120.25 give
     * "lat:10980000;lon:43290000" under the key "gi".
     */
    public InfoFlowNetworkSetting setGeo(double latitude, double longtitude) {
        final StringBuilder sb = new StringBuilder();
        sb.append("lat:").append((int) (latitude * 360000));
        sb.append(";");
        sb.append("lon:").append((int) (longtitude * 360000));
        generalParams.put("gi", sb.toString());
        return this;
    }

    public InfoFlowNetworkSetting setImei(String imei) {
        generalParams.put("imei", imei);
        return this;
    }

    /**
     * Changes the host of the shared NetworkConfig, which affects every request that reads it, not
     * only this setting object.
     */
    public InfoFlowNetworkSetting setMainHost(String host) {
        NetworkConfig networkConfig = NetworkConfigHolder.getInstance();
        networkConfig.hostUrl = host;
        return this;
    }

    public InfoFlowNetworkSetting setVersion(String version) {
        InfoflowConfig.defaultVersion = version;
        return this;
    }

    /**
     * 打开关闭调试模式
     *
     * @param enable
     */
    public InfoFlowNetworkSetting setEnableDebug(boolean enable) {
        InfoflowConfig.enabled = enable;
        return this;
    }

    /**
     * 设置自定义的夜间模式的Css
     */
    public InfoFlowNetworkSetting setNightModeCss(String css) {
        NightModeInjector.customStyle = css;
        return this;
    }

    public InfoFlowNetworkSetting setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public String getSignature() {
        return this.signature;
    }

    public static EncryptMethod getEncryptMethod() {
        return encryptMethod;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public enum EncryptMethod {
        /**
         * 使用https作为加密传输协议
         */
        HTTPS,
        /**
         * 使用安全验证AES128作为加解密协议。
         */
        SECURE_AES128,
    }
}
