/*
 * Extends Parceler's ArrayListParcelConverter and overrides its per-item write, per-item read and
 * whole-list write hooks, so none of their inherited behavior runs.
 */
package com.obmebex.grawroclaw.model;

import android.os.Parcel;

import org.parceler.converter.ArrayListParcelConverter;

public class HopBecListConverter extends ArrayListParcelConverter {
    @Override
    public void itemToParcel(Object input, Parcel parcel) {
    }

    @Override
    public Object itemFromParcel(Parcel parcel) {
        return null;
    }

    @Override
    public void toParcel(Object input, Parcel parcel) {
    }


}
