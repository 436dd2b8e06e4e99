/*
 * Writes a Regulation into an Android Parcel and reads it back. It uses Parceler's
 * IdentityCollection, so an instance met twice in one parcel is stored once and restored as the
 * same object. write and read must visit the fields in exactly the same order, and nullable
 * Boolean and Integer fields carry a -1 or 1 flag in front. writeToParcel and CREATOR each start a
 * fresh IdentityCollection, while RegulationsData$$Parcelable passes its own map in so sharing
 * holds across the whole graph.
 */
package com.obmebex.grawroclaw.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Regulation$$Parcelable implements Parcelable, ParcelWrapper<com.obmebex.grawroclaw.retrofit.model.Regulation>
{

    /**
     * The wrapped object; getParcel returns this same reference.
     */
    private com.obmebex.grawroclaw.retrofit.model.Regulation regulation$$0;

    public Regulation$$Parcelable(com.obmebex.grawroclaw.retrofit.model.Regulation regulation)
    {
        regulation$$0 = regulation;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        write(regulation$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.obmebex.grawroclaw.retrofit.model.Regulation regulation, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // getKey gives -1 for an object not yet written. Otherwise only its id is written and the
        // fields are skipped, because the reader already holds that instance.
        int identity = identityMap.getKey(regulation);
        if (identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            // put assigns a new id and returns it; writing it first lets read recognise the
            // object.
            parcel.writeInt(identityMap.put(regulation));
            // Example: isRequired true writes the ints 1 then 1, false writes 1 then 0, and null
            // writes only -1.
            if (regulation.isRequired == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(regulation.isRequired ? 1 : 0);
            }
            // Parcel.writeString accepts null, so String fields need no flag.
            parcel.writeString(regulation.url_name);
            if (regulation.regulationId == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(regulation.regulationId);
            }
            parcel.writeString(regulation.name);
            parcel.writeString(regulation.description);
            if (regulation.confirmStatus == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(regulation.confirmStatus ? 1 : 0);
            }
            if (regulation.isAds == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(regulation.isAds ? 1 : 0);
            }
            parcel.writeString(regulation.url);
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public com.obmebex.grawroclaw.retrofit.model.Regulation getParcel()
    {
        return regulation$$0;
    }

    public static final Creator<com.obmebex.grawroclaw.retrofit.model.Regulation$$Parcelable> CREATOR = new Creator<com.obmebex.grawroclaw.retrofit.model.Regulation$$Parcelable>()
    {
        @Override
        public com.obmebex.grawroclaw.retrofit.model.Regulation$$Parcelable createFromParcel(Parcel parcel)
        {
            return new com.obmebex.grawroclaw.retrofit.model.Regulation$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.obmebex.grawroclaw.retrofit.model.Regulation$$Parcelable[] newArray(int size)
        {
            return new com.obmebex.grawroclaw.retrofit.model.Regulation$$Parcelable[size];
        }
    };

    public static com.obmebex.grawroclaw.retrofit.model.Regulation read(Parcel parcel, IdentityCollection identityMap)
    {
        com.obmebex.grawroclaw.retrofit.model.Regulation regulation;
        // The first int is the id that write recorded. If the map already holds it, the object was
        // read earlier in this parcel.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            // A reserved id has a slot but no finished object yet, so reaching it means the object
            // refers back to itself while being built.
            if (identityMap.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.obmebex.grawroclaw.retrofit.model.Regulation) identityMap.get(identity);
        } else
        {
            // A slot is reserved and the new instance is stored in it before any field is read, so
            // a nested reference to it can resolve.
            int key = identityMap.reserve();
            regulation = new com.obmebex.grawroclaw.retrofit.model.Regulation();
            identityMap.put(key, regulation);
            // The flag int is read first, and the value int is read only when the flag is not
            // negative. Example: the ints 1 then 0 give false, while -1 gives null and consumes
            // one int.
            regulation.isRequired = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
            regulation.url_name = parcel.readString();
            regulation.regulationId = parcel.readInt() < 0 ? null : parcel.readInt();
            regulation.name = parcel.readString();
            regulation.description = parcel.readString();
            regulation.confirmStatus = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
            regulation.isAds = parcel.readInt() < 0 ? null : parcel.readInt() == 1;
            regulation.url = parcel.readString();
            // The object is also stored under the id from the parcel, which is the key that later
            // back-references in this parcel use.
            identityMap.put(identity, regulation);
        }
        return regulation;
    }
}
