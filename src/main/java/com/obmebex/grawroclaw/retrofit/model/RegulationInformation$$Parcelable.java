/*
 * Writes a RegulationInformation into a Parcel and reads it back, sharing an IdentityCollection so
 * one instance written twice in a parcel is stored once and restored as the same object. The
 * record is an identity int followed by the id field and then the content string, and read
 * consumes them in the same order. RegulationsData$$Parcelable calls write and read directly with
 * its own map, while writeToParcel and CREATOR start a fresh one.
 */
package com.obmebex.grawroclaw.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RegulationInformation$$Parcelable implements Parcelable, ParcelWrapper<com.obmebex.grawroclaw.retrofit.model.RegulationInformation>
{

    private com.obmebex.grawroclaw.retrofit.model.RegulationInformation regulationInformation$$0;

    public RegulationInformation$$Parcelable(com.obmebex.grawroclaw.retrofit.model.RegulationInformation information)
    {
        regulationInformation$$0 = information;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        write(regulationInformation$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.obmebex.grawroclaw.retrofit.model.RegulationInformation information, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // A result of -1 means the object is not yet written; an object already written is
        // recorded as just its id.
        int identity = identityMap.getKey(information);
        if (identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(identityMap.put(information));
            // id is a primitive int, so unlike Regulation's fields it has no null flag.
            parcel.writeInt(information.id);
            // writeString accepts null, and readString gives it back as null.
            parcel.writeString(information.content);
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public com.obmebex.grawroclaw.retrofit.model.RegulationInformation getParcel()
    {
        return regulationInformation$$0;
    }

    public static final Creator<com.obmebex.grawroclaw.retrofit.model.RegulationInformation$$Parcelable> CREATOR = new Creator<com.obmebex.grawroclaw.retrofit.model.RegulationInformation$$Parcelable>()
    {
        @Override
        public com.obmebex.grawroclaw.retrofit.model.RegulationInformation$$Parcelable createFromParcel(Parcel parcel)
        {
            return new com.obmebex.grawroclaw.retrofit.model.RegulationInformation$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.obmebex.grawroclaw.retrofit.model.RegulationInformation$$Parcelable[] newArray(int size)
        {
            return new com.obmebex.grawroclaw.retrofit.model.RegulationInformation$$Parcelable[size];
        }
    };

    public static com.obmebex.grawroclaw.retrofit.model.RegulationInformation read(Parcel parcel, IdentityCollection identityMap)
    {
        com.obmebex.grawroclaw.retrofit.model.RegulationInformation information;
        // The leading int is the identity that write recorded; a known one returns the instance
        // read earlier.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            // A reserved id belongs to an object still being filled, so reaching it again signals
            // a reference loop.
            if (identityMap.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.obmebex.grawroclaw.retrofit.model.RegulationInformation) identityMap.get(identity);
        } else
        {
            // Reserving a slot and storing the empty instance first lets nested reads find it
            // under that key.
            int key = identityMap.reserve();
            information = new com.obmebex.grawroclaw.retrofit.model.RegulationInformation();
            identityMap.put(key, information);
            information.id = parcel.readInt();
            information.content = parcel.readString();
            // Registers the finished object under the parcel's id so later back-references resolve
            // to it.
            identityMap.put(identity, information);
        }
        return information;
    }
}
