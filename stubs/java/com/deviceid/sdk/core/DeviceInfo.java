// Stand-in for the device-identity SDK's DeviceInfo, which can't be had here.
package com.deviceid.sdk.core;

public class DeviceInfo {
    public String deviceId;
}
