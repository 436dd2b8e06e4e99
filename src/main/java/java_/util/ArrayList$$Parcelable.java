/*
 * Carries an ArrayList through an Android Parcel by writing each element as its own
 * Parcels-wrapped Parcelable. write and read share an IdentityCollection keyed by integer ids. The
 * first time a list is seen, its id, size and elements are written; a later sighting writes only
 * the id. read mirrors this and returns the already-built list for a known id. CREATOR rebuilds
 * the wrapper starting from a fresh IdentityCollection.
 */
package java_.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.Parcels;

public class ArrayList$$Parcelable
    implements Parcelable, ParcelWrapper<ArrayList>
{

    public ArrayList$$Parcelable(ArrayList arraylist)
    {
        arrayList$$0 = arraylist;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(arrayList$$0, parcel, i, new IdentityCollection());
    }

    public static void write(ArrayList arraylist, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        // getKey gives -1 for a list not yet recorded; any other key is written alone as a
        // back-reference, so a list reached twice is serialized once.
        int key = identitycollection.getKey(arraylist);
        if(key != -1)
        {
            parcel.writeInt(key);
            return;
        } else
        {
            parcel.writeInt(identitycollection.put(arraylist));
            // The size goes ahead of the elements so read knows how many readParcelable calls to
            // make; an empty list writes 0 and nothing after it.
            parcel.writeInt(arraylist.size());
            for(Object item : arraylist)
                parcel.writeParcelable(Parcels.wrap(item), i);
            return;
        }
    }

    public ArrayList getParcel()
    {
        return arrayList$$0;
    }

    public static ArrayList read(Parcel parcel, IdentityCollection identitycollection)
    {
        int id = parcel.readInt();
        if(identitycollection.containsKey(id))
        {
            // A reserved id belongs to a list whose elements are still being read, so reaching it
            // again means the data refers back to itself.
            if(identitycollection.isReserved(id))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (ArrayList)identitycollection.get(id);
        } else
        {
            int reserved = identitycollection.reserve();
            ArrayList arraylist = new ArrayList();
            // The list is registered under a reserved key before its elements are read, then under
            // the stream id afterwards so later back-references return this same instance.
            identitycollection.put(reserved, arraylist);
            int size = parcel.readInt();
            for(int n = 0; n < size; n++)
                arraylist.add(Parcels.unwrap(parcel.readParcelable(ArrayList$$Parcelable.class.getClassLoader())));
            identitycollection.put(id, arraylist);
            return arraylist;
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public static final Parcelable.Creator<ArrayList$$Parcelable> CREATOR = new Parcelable.Creator<ArrayList$$Parcelable>() {

        public ArrayList$$Parcelable createFromParcel(Parcel parcel)
        {
            return new ArrayList$$Parcelable(ArrayList$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ArrayList$$Parcelable[] newArray(int i)
        {
            return new ArrayList$$Parcelable[i];
        }

    }
;
    private ArrayList arrayList$$0;

}
