/*
 * Wraps a RadioFm for Android Parcel transport with the Parceler runtime, writing its nested
 * Station first and then its own fields. The Station goes through Station$$Parcelable with the
 * same IdentityCollection. A Station shared by two objects in one parcel is therefore written once
 * and read back as one instance. writeToParcel and the CREATOR each start a fresh collection,
 * while the static write and read methods let an outer wrapper share its own.
 */
package com.obmebex.grawroclaw.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RadioFm$$Parcelable
    implements Parcelable, ParcelWrapper<com.obmebex.grawroclaw.model.RadioFm>
{

  private com.obmebex.grawroclaw.model.RadioFm radioFm$$0;

  public RadioFm$$Parcelable(com.obmebex.grawroclaw.model.RadioFm radioFm$$2) {
    radioFm$$0 = radioFm$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(radioFm$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Writes a known object as its key alone. Otherwise it writes a new key, then the Station, then
   * ten scalar fields; read must consume them in this same order.
   */
  public static void write(com.obmebex.grawroclaw.model.RadioFm radioFm$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(radioFm$$1);
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(radioFm$$1));
      // Passing the same identity map lets a Station already written in this pass collapse to its
      // key.
      Station$$Parcelable.write(radioFm$$1._station, parcel$$1, flags, identityMap$$0);
      parcel$$1 .writeInt(radioFm$$1._progress);
      parcel$$1 .writeInt(radioFm$$1._buffering ? 1 : 0);
      parcel$$1 .writeInt(radioFm$$1._duration);
      parcel$$1 .writeInt(radioFm$$1._playing ? 1 : 0);
      parcel$$1 .writeString(radioFm$$1._link);
      parcel$$1 .writeString(radioFm$$1._date);
      parcel$$1 .writeString(radioFm$$1._color);
      parcel$$1 .writeString(radioFm$$1._title);
      parcel$$1 .writeString(radioFm$$1._id);
      parcel$$1 .writeString(radioFm$$1._mediaUrl);
    }
  }

  @Override
  public com.obmebex.grawroclaw.model.RadioFm getParcel() {
    return radioFm$$0;
  }

  /**
   * The key is followed by the Station and the scalars only when the key is new; a known key
   * returns the instance built earlier, and a reserved key throws.
   */
  public static com.obmebex.grawroclaw.model.RadioFm read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2 .readInt();
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.obmebex.grawroclaw.model.RadioFm) identityMap$$1 .get(identity$$1));
    } else {
      int reservation$$0 = identityMap$$1 .reserve();
      com.obmebex.grawroclaw.model.RadioFm radioFm$$3 = new com.obmebex.grawroclaw.model.RadioFm();
      // The RadioFm is registered before its Station is read. A reference back to it, met while
      // reading nested objects, then finds a reserved key and throws instead of recursing.
      identityMap$$1 .put(reservation$$0, radioFm$$3);
      radioFm$$3._station = Station$$Parcelable.read(parcel$$2, identityMap$$1);
      radioFm$$3._progress = parcel$$2 .readInt();
      radioFm$$3._buffering = parcel$$2 .readInt()==1;
      radioFm$$3._duration = parcel$$2 .readInt();
      radioFm$$3._playing = parcel$$2 .readInt()==1;
      radioFm$$3._link = parcel$$2 .readString();
      radioFm$$3._date = parcel$$2 .readString();
      radioFm$$3._color = parcel$$2 .readString();
      radioFm$$3._title = parcel$$2 .readString();
      radioFm$$3._id = parcel$$2 .readString();
      radioFm$$3._mediaUrl = parcel$$2 .readString();
      // The filled instance is stored under the key from the parcel, so later occurrences of that
      // key resolve to it.
      identityMap$$1 .put(identity$$1, radioFm$$3);
      return radioFm$$3;
    }
  }

  public static final Parcelable.Creator<com.obmebex.grawroclaw.model.RadioFm$$Parcelable> CREATOR = new Parcelable.Creator<com.obmebex.grawroclaw.model.RadioFm$$Parcelable>() {


    @Override
    public com.obmebex.grawroclaw.model.RadioFm$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new com.obmebex.grawroclaw.model.RadioFm$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public com.obmebex.grawroclaw.model.RadioFm$$Parcelable[] newArray(int size) {
      return new com.obmebex.grawroclaw.model.RadioFm$$Parcelable[size];
    }

  }
  ;
}
