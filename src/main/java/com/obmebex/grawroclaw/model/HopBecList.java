/*
 * Holds a list of HopBec songs with a numeric id; it is parceled through HopBecList$$Parcelable.
 */
package com.obmebex.grawroclaw.model;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class HopBecList {

    public ArrayList<HopBec> _elements = new ArrayList<>(35);
    protected long _id;

    public HopBecList() {
    }

    public long get_id() {
        return _id;
    }

    public void set_id(long id) {
        _id = id;
    }


}
