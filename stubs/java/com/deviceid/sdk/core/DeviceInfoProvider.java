// Stand-in for the device-identity SDK's provider: it gives the device's ANDROID_ID.
package com.deviceid.sdk.core;

import android.content.Context;
import android.provider.Settings;

public final class DeviceInfoProvider {

    public static DeviceInfo getDeviceInfo(Context context) {
        if (context == null) {
            return null;
        }
        DeviceInfo info = new DeviceInfo();
        info.deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return info;
    }
}
