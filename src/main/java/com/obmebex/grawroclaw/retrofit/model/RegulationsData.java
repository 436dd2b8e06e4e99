/*
 * Groups the regulation list and its information block from the JSON payload; regulations stays
 * null when the JSON has no regulations key.
 */
package com.obmebex.grawroclaw.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class RegulationsData
{

    public RegulationsData() { }

    @SerializedName("information")
    @Expose
    public RegulationInformation information;


    @SerializedName("regulations")
    @Expose
    public List<Regulation> regulations = null;

}
