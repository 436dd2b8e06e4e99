/*
 * Holds an information block's numeric id and content text as Gson maps them, with Parceler
 * support.
 */
package com.obmebex.grawroclaw.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class RegulationInformation
{

    public RegulationInformation()
    {
    }

    /**
     * A primitive int, so it stays 0 when the JSON omits id.
     */
    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("content")
    @Expose
    public String content;

}
