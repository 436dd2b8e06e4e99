/*
 * Holds one regulation as Gson maps it from JSON and as Parceler carries it between Android
 * components. The fields are public because the Parcelable wrapper reads and writes them directly.
 */
package com.obmebex.grawroclaw.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Regulation
{

    public Regulation()
    {
    }

    @SerializedName("is_required")
    @Expose
    public Boolean isRequired;
    /**
     * Starts as false, so a fresh instance, or one parsed from JSON without confirm_status, holds
     * false rather than null.
     */
    @SerializedName("confirm_status")
    @Expose
    public Boolean confirmStatus = false;
    @SerializedName("url_name")
    @Expose
    public String url_name;
    @SerializedName("is_ads")
    @Expose
    public Boolean isAds;
    @SerializedName("regulation_id")
    @Expose
    public Integer regulationId;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("url")
    @Expose
    public String url;


}
