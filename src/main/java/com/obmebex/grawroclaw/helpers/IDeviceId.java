/*
 * Callback that receives a device id string through a single method.
 */
package com.obmebex.grawroclaw.helpers;

public interface IDeviceId {
    void onDeviceIdResult(String deviceId);
}
