/*
 * Playable radio item that wraps a Station, hands out its two stream URLs and takes equality from
 * it. It keeps no identifier of its own. Two RadioFm objects are equal when they share the same
 * Station instance, or when both stations are non-null and have equal ids; TextUtils.equals also
 * counts two null ids as equal.
 */
package com.obmebex.grawroclaw.model;

import android.text.TextUtils;

import com.cedarsoftware.util.io.JsonObject;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class RadioFm extends MultimediaObject implements Serializable{
    protected Station _station;

    public RadioFm()
    {

    }

    public RadioFm(Station station)
    {
        _station = station;
    }

    /**
     * Needs a station; with _station null this throws NullPointerException, as does getStreamMp3.
     */
    public String getStreamAac()
    {
        return _station.getAacUrl();
    }

    public String getStreamMp3()
    {
        return _station.getMp3Url();
    }

    public Station getStation() {
        return _station;
    }

    public void setStation(Station station) {
        this._station = station;
    }

    @Override
    protected void parseJsonObject(JsonObject jsonObject) {

    }

    @Override
    public boolean equals(Object item)
    {
        if(item instanceof RadioFm)
        {
            // the same station, whichever download of its streams
            Station station = ((RadioFm) item)._station;
            return _station == station || (null != _station && null != station && TextUtils.equals(_station.getId(), station.getId()));
        }

        return false;
    }
}
