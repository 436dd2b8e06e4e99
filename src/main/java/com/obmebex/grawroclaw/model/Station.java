/*
 * Holds a radio station's id, name and two stream URLs. The URL fields start as empty strings
 * rather than null, while the id and name stay null until set.
 */
package com.obmebex.grawroclaw.model;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class Station implements Serializable {
    protected String _id;
    protected String _name;
    protected String _mp3Url = "";
    protected String _aacUrl = "";

    public Station()
    {

    }

    public Station(String id, String name, String mp3Url, String aacUrl)
    {
        _id = id;
        _mp3Url = mp3Url;
        _aacUrl = aacUrl;
        _name = name;
    }

    public String getId() { return _id; }

    /**
     * Parses the string id, e.g. "12" gives 12; a null or non-decimal id makes Integer.valueOf
     * throw NumberFormatException.
     */
    public int getIntId() {return Integer.valueOf(_id);}

    public String getName() { return _name; }

    public String getMp3Url() { return _mp3Url; }

    public String getAacUrl() { return _aacUrl; }
}
