/*
 * Playable item whose JSON constructor passes the object to the base class and then stamps a
 * random UUID. Equality uses only the inherited _id and toString uses only _title.
 */
package com.obmebex.grawroclaw.model;

import com.cedarsoftware.util.io.JsonObject;

import java.util.UUID;

import org.parceler.Parcel;

@Parcel
public class Podcast extends MultimediaObject{
    protected String _uuid;

    /**
     * Used by Podcast$$Parcelable.read, which sets the fields directly afterwards.
     */
    public Podcast()
    {

    }

    public Podcast(JsonObject jsonObject) {
        super(jsonObject);

        _uuid = UUID.randomUUID().toString();
    }

    @Override
    protected void parseJsonObject(JsonObject jsonObject) {

    }

    public String toString()
    {
        return _title;
    }

    @Override
    public boolean equals(Object item)
    {
        return (item instanceof Podcast) ? (((Podcast)item)._id.equals(_id)) : false;
    }
}
