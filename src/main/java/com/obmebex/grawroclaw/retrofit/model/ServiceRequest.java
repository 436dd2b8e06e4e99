/*
 * Gson envelope that pairs a device id with any payload object, serialized as device_id and data.
 */
package com.obmebex.grawroclaw.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceRequest
{
    @SerializedName("device_id")
    @Expose
    public String deviceId;

    @SerializedName("data")
    @Expose
    public Object data;

    public ServiceRequest(String deviceId, Object data)
    {
        this.deviceId = deviceId;
        this.data = data;
    }
}
