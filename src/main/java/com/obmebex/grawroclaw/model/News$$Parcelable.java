/*
 * Parceler wrapper that makes News an Android Parcelable: writeToParcel and CREATOR delegate to
 * the static write and read, which stream an identity key followed by nine strings in a fixed
 * order that both methods must share. An IdentityCollection tracks the instances already handled
 * in one operation, so a repeat is written as its key alone and read back as the same object.
 */
package com.obmebex.grawroclaw.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class News$$Parcelable
    implements Parcelable, ParcelWrapper<News>
{

    private News news$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<News$$Parcelable> CREATOR = new Parcelable.Creator<News$$Parcelable>() {


        public News$$Parcelable createFromParcel(Parcel parcel$$2) {
            // A fresh IdentityCollection for each parcel read means keys only resolve within that
            // parcel.
            return new News$$Parcelable(read(parcel$$2, new org.parceler.IdentityCollection()));
        }

        public News$$Parcelable[] newArray(int size) {
            return new News$$Parcelable[size] ;
        }

    } ;

    public News$$Parcelable(News news$$2) {
        news$$0 = news$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(news$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    public static void write(News news$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(news$$1);
        // -1 marks an instance not yet in the collection. Any other key means it was written
        // already, so only the key is emitted.
        if (identity$$0 != (-1)) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(news$$1));
            parcel$$1 .writeString(news$$1._desktopUrl);
            parcel$$1 .writeString(news$$1._lead);
            parcel$$1 .writeString(news$$1._category);
            parcel$$1 .writeString(news$$1._link);
            parcel$$1 .writeString(news$$1._date);
            parcel$$1 .writeString(news$$1._color);
            parcel$$1 .writeString(news$$1._title);
            parcel$$1 .writeString(news$$1._id);
            parcel$$1 .writeString(news$$1._mediaUrl);
        }
    }

    public News getParcel() {
        return news$$0;
    }

    public static News read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A key that is still reserved points to an instance whose reading is in progress, so
            // reading stops with ParcelerRuntimeException.
            if ((identityMap$$1 .isReserved(identity$$1))) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((News) identityMap$$1 .get(identity$$1));
        } else {
            // The instance is registered under a reserved key before its fields are read, then
            // stored under the parcel's key once all nine strings are in.
            int key$$2 = identityMap$$1 .reserve();
            News news$$3 = new News();
            identityMap$$1 .put(key$$2, news$$3);
            // Field order here must match write exactly; a swap would put the lead text into the
            // desktop URL, and so on.
            news$$3 ._desktopUrl = parcel$$3 .readString();
            news$$3 ._lead = parcel$$3 .readString();
            news$$3 ._category = parcel$$3 .readString();
            news$$3 ._link = parcel$$3 .readString();
            news$$3 ._date = parcel$$3 .readString();
            news$$3 ._color = parcel$$3 .readString();
            news$$3 ._title = parcel$$3 .readString();
            news$$3 ._id = parcel$$3 .readString();
            news$$3 ._mediaUrl = parcel$$3 .readString();
            identityMap$$1 .put(identity$$1, news$$3);
            return news$$3;
        }
    }

}
