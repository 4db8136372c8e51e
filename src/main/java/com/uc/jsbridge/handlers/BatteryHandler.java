/*
 * Reports the device battery level to the page for the single action "device.batteryLevel". It
 * reads the last sticky ACTION_BATTERY_CHANGED intent through the application context held by
 * NetworkConfigHolder and returns its EXTRA_LEVEL as "level". No receiver is registered, so there
 * is nothing to unregister.
 */
package com.uc.jsbridge.handlers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.uc.application.infoflow.model.network.http.NetworkConfigHolder;
import com.uc.jsbridge.core.BridgeHandler;
import com.uc.jsbridge.core.JsResult;
import com.uc.jsbridge.core.ResultCode;

import org.json.JSONException;
import org.json.JSONObject;

public final class BatteryHandler extends JsApiHandler implements BridgeHandler {

    @Override
    public final JsResult invoke(String action, JSONObject param, int id, String url) {
        // Any other action yields null.
        JsResult result = null;
        if ("device.batteryLevel".equals(action)) {
            result = readBatteryLevel();
        }
        return result;
    }

    private static JsResult readBatteryLevel() {
        JSONObject json = new JSONObject();
        Context context = NetworkConfigHolder.getInstance().mContext;
        // sticky broadcast: no receiver needed, returns the last battery status
        Intent batteryStatus = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Stays 0 when no battery status broadcast is available, so a reading of 0 can also mean
        // no data.
        int battery = 0;
        if (batteryStatus != null) {
            // EXTRA_LEVEL is the raw level, not divided by EXTRA_SCALE, so it reads as a
            // percentage only when the scale is 100.
            battery = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        }
        try {
            json.put("level", battery);
        } catch (JSONException e) {
            new JsResult(ResultCode.STATUS_NOT_FOUND, "");
        }
        return new JsResult(ResultCode.STATUS_OK, json);
    }
}
