/*
 * Parcels a HopBecList: a count goes out first, then each HopBec through HopBec$$Parcelable, then
 * the list's id. All elements share the list's identity map, so a song that occurs twice is
 * written once and restored as a single shared instance.
 */
package com.obmebex.grawroclaw.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HopBecList$$Parcelable
    implements Parcelable, ParcelWrapper<com.obmebex.grawroclaw.model.HopBecList>
{

  private com.obmebex.grawroclaw.model.HopBecList hopBecList$$0;

  public HopBecList$$Parcelable(com.obmebex.grawroclaw.model.HopBecList hopBecList$$2) {
    hopBecList$$0 = hopBecList$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(hopBecList$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.obmebex.grawroclaw.model.HopBecList hopBecList$$1, Parcel parcel$$0, int flags, IdentityCollection identity$$0) {
    int identity$$1 = identity$$0.getKey(hopBecList$$1);
    if (identity$$1 != -1) {
      parcel$$0.writeInt(identity$$1);
      return;
    }
    parcel$$0.writeInt(identity$$0.put(hopBecList$$1));
    // A null list is written as count -1, and read turns that back into null rather than an empty
    // list.
    if (hopBecList$$1._elements == null) {
      parcel$$0.writeInt(-1);
    } else {
      parcel$$0.writeInt(hopBecList$$1._elements.size());
      for (com.obmebex.grawroclaw.model.HopBec obmebex$grawroclaw$model$HopBec$$1 : hopBecList$$1._elements) {
        // Passing the same identity map keeps element keys in one numbering with the list's own
        // key.
        HopBec$$Parcelable.write(obmebex$grawroclaw$model$HopBec$$1, parcel$$0, flags, identity$$0);
      }
    }
    // The id follows the elements, so read must get through the whole list before it reaches the
    // id.
    parcel$$0.writeLong(hopBecList$$1._id);
  }

  @Override
  public HopBecList getParcel() {
    return hopBecList$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<HopBecList$$Parcelable> CREATOR = new Creator<HopBecList$$Parcelable>() {


    @Override
    public HopBecList$$Parcelable[] newArray(int size) {
      return new HopBecList$$Parcelable[size];
    }

    @Override
    public HopBecList$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new HopBecList$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }
  };

  public static com.obmebex.grawroclaw.model.HopBecList read(Parcel parcel$$2, IdentityCollection identity$$2) {
    com.obmebex.grawroclaw.model.HopBecList hopBecList$$4;
    int identity$$3 = parcel$$2.readInt();
    if (identity$$2.containsKey(identity$$3)) {
      if (identity$$2.isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.obmebex.grawroclaw.model.HopBecList) identity$$2.get(identity$$3));
    } else {
      int key$$0 = identity$$2.reserve();
      // The empty list that HopBecList creates for itself is replaced further down by the list
      // read from the parcel.
      com.obmebex.grawroclaw.model.HopBecList hopBecList$$3 = new com.obmebex.grawroclaw.model.HopBecList();
      identity$$2.put(key$$0, hopBecList$$3);
      int size$$0 = parcel$$2.readInt();
      // A negative count skips both the new list and the loop, leaving _elements null; otherwise
      // the list is sized to the count.
      java.util.ArrayList<com.obmebex.grawroclaw.model.HopBec> hopBec$$1 = size$$0 < 0? null: new java.util.ArrayList<com.obmebex.grawroclaw.model.HopBec>(size$$0);
      for (int i$$0 = 0;
           i$$0 < size$$0;
           i$$0++) {
        hopBec$$1.add(HopBec$$Parcelable.read(parcel$$2, identity$$2));
      }
      hopBecList$$3._elements = hopBec$$1;
      hopBecList$$3._id = parcel$$2.readLong();
      hopBecList$$4 = hopBecList$$3;
      identity$$2.put(identity$$3, hopBecList$$4);
      return hopBecList$$3;
    }
  }
}
