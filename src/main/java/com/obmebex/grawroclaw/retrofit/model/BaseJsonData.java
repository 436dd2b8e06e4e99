/*
 * Generic Gson wrapper for a JSON object whose payload sits under "data"; T is the payload type,
 * read through getData.
 */
package com.obmebex.grawroclaw.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseJsonData<T>
{
    @SerializedName("data")
    @Expose
    protected T data;

    public T getData()
    {
        return data;
    }
}
