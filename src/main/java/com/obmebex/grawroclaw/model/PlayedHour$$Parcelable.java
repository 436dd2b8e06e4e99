/*
 * Parceler wrapper that makes PlayedHour an Android Parcelable: write streams an identity key, the
 * day and hour, the song list, the integer hour and six inherited strings, and read consumes them
 * in the same order. The list is written as a count followed by each PlayedSong through
 * PlayedSong$$Parcelable with the same IdentityCollection, so the songs share identity bookkeeping
 * with the hour that holds them.
 */
package com.obmebex.grawroclaw.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PlayedHour$$Parcelable
    implements Parcelable, ParcelWrapper<PlayedHour>
{

    private PlayedHour playedHour$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<PlayedHour$$Parcelable> CREATOR = new Parcelable.Creator<PlayedHour$$Parcelable>() {


        public PlayedHour$$Parcelable createFromParcel(Parcel parcel$$2) {
            // A fresh IdentityCollection for each parcel read keeps keys valid only within that
            // parcel.
            return new PlayedHour$$Parcelable(read(parcel$$2, new org.parceler.IdentityCollection()));
        }

        public PlayedHour$$Parcelable[] newArray(int size) {
            return new PlayedHour$$Parcelable[size] ;
        }

    } ;

    public PlayedHour$$Parcelable(PlayedHour playedHour$$2) {
        playedHour$$0 = playedHour$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(playedHour$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    public static void write(PlayedHour playedHour$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(playedHour$$1);
        // A key other than -1 means this hour was already written under this collection, so only
        // its key goes out.
        if (identity$$0 != (-1)) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(playedHour$$1));
            parcel$$1 .writeString(playedHour$$1._day);
            parcel$$1 .writeString(playedHour$$1._hour);
            // -1 marks a null list, so a null list reads back as null, while an empty list writes
            // 0 and reads back as an empty ArrayList.
            if (playedHour$$1._playedItems == null) {
                parcel$$1 .writeInt((-1));
            } else {
                parcel$$1 .writeInt(playedHour$$1._playedItems.size());
                // Because the same collection is passed down, a song that appears twice, as in [a,
                // b, a], is written in full for a and b and as a bare key for the second a. Read
                // then returns the same object at both positions.
                for (PlayedSong playedSong$$2 : playedHour$$1._playedItems) {
                    PlayedSong$$Parcelable.write(playedSong$$2, parcel$$1, flags, identityMap$$0);
                }
            }
                parcel$$1 .writeInt(playedHour$$1._intHour);
            parcel$$1 .writeString(playedHour$$1._link);
            parcel$$1 .writeString(playedHour$$1._date);
            parcel$$1 .writeString(playedHour$$1._color);
            parcel$$1 .writeString(playedHour$$1._title);
            parcel$$1 .writeString(playedHour$$1._id);
            parcel$$1 .writeString(playedHour$$1._mediaUrl);
        }
    }

    public PlayedHour getParcel() {
        return playedHour$$0;
    }

    public static PlayedHour read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A key that is still reserved points to an instance whose reading has not finished,
            // so reading stops with ParcelerRuntimeException.
            if ((identityMap$$1 .isReserved(identity$$1))) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((PlayedHour) identityMap$$1 .get(identity$$1));
        } else {
            int key$$2 = identityMap$$1 .reserve();
            PlayedHour playedHour$$3 = new PlayedHour();
            identityMap$$1 .put(key$$2, playedHour$$3);
            playedHour$$3 ._day = parcel$$3 .readString();
            playedHour$$3 ._hour = parcel$$3 .readString();
            final int size$$5 = parcel$$3 .readInt();
            ArrayList<PlayedSong> list$$5;
            // Any negative count, not only -1, yields a null list.
            if (size$$5 < 0) {
                list$$5 = null;
            } else {
                // The list is always rebuilt as an ArrayList, whatever List type was written.
                list$$5 = new ArrayList<PlayedSong>(size$$5);
                for (int index$$6 = 0; index$$6 < size$$5; index$$6 ++) {
                    list$$5 .add(PlayedSong$$Parcelable.read(parcel$$3, identityMap$$1));
                }
            }
            playedHour$$3 ._playedItems = list$$5;
            playedHour$$3 ._intHour = parcel$$3 .readInt();
            playedHour$$3 ._link = parcel$$3 .readString();
            playedHour$$3 ._date = parcel$$3 .readString();
            playedHour$$3 ._color = parcel$$3 .readString();
            playedHour$$3 ._title = parcel$$3 .readString();
            playedHour$$3 ._id = parcel$$3 .readString();
            playedHour$$3 ._mediaUrl = parcel$$3 .readString();
            identityMap$$1 .put(identity$$1, playedHour$$3);
            return playedHour$$3;
        }
    }

}
