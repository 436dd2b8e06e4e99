/*
 * Writes a RegulationsData and everything it holds into a Parcel and rebuilds it. After the
 * object's identity int comes the list length, or -1 for null, then each Regulation through
 * Regulation$$Parcelable, then the information block through RegulationInformation$$Parcelable.
 * Both helpers get the same IdentityCollection. A Regulation appearing twice in the list is
 * therefore written in full once, then only as its id, and comes back as one shared instance.
 */
package com.obmebex.grawroclaw.retrofit.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RegulationsData$$Parcelable implements Parcelable, ParcelWrapper<com.obmebex.grawroclaw.retrofit.model.RegulationsData>
{

    private com.obmebex.grawroclaw.retrofit.model.RegulationsData regulationsData$$0;

    public RegulationsData$$Parcelable(com.obmebex.grawroclaw.retrofit.model.RegulationsData data)
    {
        regulationsData$$0 = data;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        write(regulationsData$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(com.obmebex.grawroclaw.retrofit.model.RegulationsData data, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // A result of -1 means the object is not yet written; otherwise only its id is written.
        int identity = identityMap.getKey(data);
        if (identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(identityMap.put(data));
            // -1 marks a null list, unlike an empty list, whose size 0 is followed by no elements.
            if (data.regulations == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(data.regulations.size());
                // Example: the list [a, b, a] writes 3, then a's full record, then b's full
                // record, then only a's id.
                for (com.obmebex.grawroclaw.retrofit.model.Regulation regulation : data.regulations)
                {
                    Regulation$$Parcelable.write(regulation, parcel, flags, identityMap);
                }
            }
            // information is written after the list, and read expects it in that position.
            RegulationInformation$$Parcelable.write(data.information, parcel, flags, identityMap);
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public com.obmebex.grawroclaw.retrofit.model.RegulationsData getParcel()
    {
        return regulationsData$$0;
    }

    public static final Creator<com.obmebex.grawroclaw.retrofit.model.RegulationsData$$Parcelable> CREATOR = new Creator<com.obmebex.grawroclaw.retrofit.model.RegulationsData$$Parcelable>()
    {
        @Override
        public com.obmebex.grawroclaw.retrofit.model.RegulationsData$$Parcelable createFromParcel(Parcel parcel)
        {
            return new com.obmebex.grawroclaw.retrofit.model.RegulationsData$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.obmebex.grawroclaw.retrofit.model.RegulationsData$$Parcelable[] newArray(int size)
        {
            return new com.obmebex.grawroclaw.retrofit.model.RegulationsData$$Parcelable[size];
        }
    };

    public static com.obmebex.grawroclaw.retrofit.model.RegulationsData read(Parcel parcel, IdentityCollection identityMap)
    {
        com.obmebex.grawroclaw.retrofit.model.RegulationsData data;
        // The first int is the identity written by write; an id already in the map returns the
        // instance read earlier.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            // Reserved but unfinished means the object is referenced while it is still being
            // built.
            if (identityMap.isReserved(identity))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.obmebex.grawroclaw.retrofit.model.RegulationsData) identityMap.get(identity);
        } else
        {
            // The empty object goes into the reserved slot first so nested reads can reach it.
            int key = identityMap.reserve();
            data = new com.obmebex.grawroclaw.retrofit.model.RegulationsData();
            identityMap.put(key, data);
            int size = parcel.readInt();
            java.util.List<com.obmebex.grawroclaw.retrofit.model.Regulation> list;
            // A negative size restores null, and size 0 restores an empty ArrayList.
            if (size < 0)
            {
                list = null;
            } else
            {
                // The list is sized up front from the count, and each element read may resolve to
                // an instance already seen in this parcel.
                list = new ArrayList<com.obmebex.grawroclaw.retrofit.model.Regulation>(size);
                for (int index = 0; index < size; index++)
                {
                    com.obmebex.grawroclaw.retrofit.model.Regulation regulation = Regulation$$Parcelable.read(parcel, identityMap);
                    list.add(regulation);
                }
            }
            data.regulations = list;
            data.information = RegulationInformation$$Parcelable.read(parcel, identityMap);
            // Registers the object under the parcel's id so later back-references resolve to it.
            identityMap.put(identity, data);
        }
        return data;
    }
}
