/*
 * Parceler wrapper that makes MusicNews an Android Parcelable: writeToParcel and CREATOR delegate
 * to the static write and read, which stream an identity key and then fourteen field values in one
 * fixed order. The IdentityCollection passed in records each instance already handled, so a
 * MusicNews met again under the same collection is written as its key alone and read back as the
 * same object. Read order must mirror write order exactly, so a new MusicNews field has to be
 * added at the same position in both methods.
 */
package com.obmebex.grawroclaw.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MusicNews$$Parcelable
    implements Parcelable, ParcelWrapper<MusicNews>
{

    /**
     * The wrapped model, which getParcel hands back unchanged.
     */
    private MusicNews musicNews$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<MusicNews$$Parcelable> CREATOR = new Parcelable.Creator<MusicNews$$Parcelable>() {


        public MusicNews$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Each parcel read starts with a fresh IdentityCollection, so identity keys only mean
            // something within one parcel.
            return new MusicNews$$Parcelable(read(parcel$$2, new org.parceler.IdentityCollection()));
        }

        public MusicNews$$Parcelable[] newArray(int size) {
            return new MusicNews$$Parcelable[size] ;
        }

    } ;

    public MusicNews$$Parcelable(MusicNews musicNews$$2) {
        musicNews$$0 = musicNews$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(musicNews$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    public static void write(MusicNews musicNews$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(musicNews$$1);
        // A key other than -1 means this instance was already written through this collection, so
        // only its key goes out. For example, the same object written twice yields its full record
        // once and a bare key the second time.
        if (identity$$0 != (-1)) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(musicNews$$1));
            parcel$$1 .writeString(musicNews$$1._artist);
            parcel$$1 .writeString(musicNews$$1._youtube);
            parcel$$1 .writeString(musicNews$$1._cover);
            parcel$$1 .writeString(musicNews$$1._uuid);
            parcel$$1 .writeInt(musicNews$$1._progress);
            // Booleans travel as ints, 1 for true and 0 for false, and read maps them back with ==
            // 1.
            parcel$$1 .writeInt(musicNews$$1._buffering?(1):(0));
            parcel$$1 .writeInt(musicNews$$1._duration);
            parcel$$1 .writeInt(musicNews$$1._playing?(1):(0));
            parcel$$1 .writeString(musicNews$$1._link);
            parcel$$1 .writeString(musicNews$$1._date);
            parcel$$1 .writeString(musicNews$$1._color);
            parcel$$1 .writeString(musicNews$$1._title);
            parcel$$1 .writeString(musicNews$$1._id);
            parcel$$1 .writeString(musicNews$$1._mediaUrl);
        }
    }

    public MusicNews getParcel() {
        return musicNews$$0;
    }

    public static MusicNews read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A known key that is still reserved refers to an instance whose reading has not
            // finished, so reading stops with ParcelerRuntimeException.
            if ((identityMap$$1 .isReserved(identity$$1))) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((MusicNews) identityMap$$1 .get(identity$$1));
        } else {
            // The new instance is registered under a freshly reserved key before its fields are
            // read, then stored again under the key from the parcel once it is complete.
            int key$$2 = identityMap$$1 .reserve();
            MusicNews musicNews$$3 = new MusicNews();
            identityMap$$1 .put(key$$2, musicNews$$3);
            musicNews$$3 ._artist = parcel$$3 .readString();
            musicNews$$3 ._youtube = parcel$$3 .readString();
            musicNews$$3 ._cover = parcel$$3 .readString();
            musicNews$$3 ._uuid = parcel$$3 .readString();
            musicNews$$3 ._progress = parcel$$3 .readInt();
            musicNews$$3 ._buffering = (parcel$$3 .readInt() == 1);
            musicNews$$3 ._duration = parcel$$3 .readInt();
            musicNews$$3 ._playing = (parcel$$3 .readInt() == 1);
            musicNews$$3 ._link = parcel$$3 .readString();
            musicNews$$3 ._date = parcel$$3 .readString();
            musicNews$$3 ._color = parcel$$3 .readString();
            musicNews$$3 ._title = parcel$$3 .readString();
            musicNews$$3 ._id = parcel$$3 .readString();
            musicNews$$3 ._mediaUrl = parcel$$3 .readString();
            identityMap$$1 .put(identity$$1, musicNews$$3);
            return musicNews$$3;
        }
    }

}
