/*
 * Wraps a Station for Android Parcel transport, writing the key and then four strings in a fixed
 * order that read consumes identically. The static write and read methods accept a shared
 * IdentityCollection, so a Station nested in a RadioFm parcel is written once per pass. A repeated
 * Station is read back as the same instance.
 */
package com.obmebex.grawroclaw.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Station$$Parcelable
    implements Parcelable, ParcelWrapper<com.obmebex.grawroclaw.model.Station>
{

  private com.obmebex.grawroclaw.model.Station station$$0;

  public Station$$Parcelable(com.obmebex.grawroclaw.model.Station station$$2) {
    station$$0 = station$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(station$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * Writes a known station as its key alone, otherwise a new key followed by the AAC URL, name, id
   * and MP3 URL.
   */
  public static void write(com.obmebex.grawroclaw.model.Station station$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    int identity$$0 = identityMap$$0 .getKey(station$$1);
    if (identity$$0 != -1) {
      parcel$$1 .writeInt(identity$$0);
    } else {
      parcel$$1 .writeInt(identityMap$$0 .put(station$$1));
      parcel$$1 .writeString(station$$1._aacUrl);
      parcel$$1 .writeString(station$$1._name);
      parcel$$1 .writeString(station$$1._id);
      parcel$$1 .writeString(station$$1._mp3Url);
    }
  }

  @Override
  public com.obmebex.grawroclaw.model.Station getParcel() {
    return station$$0;
  }

  /**
   * A reserved key throws. An unknown key builds a Station, registers it under a reservation,
   * reads the four strings in write's order, then stores it under the key from the parcel.
   */
  public static com.obmebex.grawroclaw.model.Station read(Parcel parcel$$2, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2 .readInt();
    if (identityMap$$1 .containsKey(identity$$1)) {
      if (identityMap$$1 .isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.obmebex.grawroclaw.model.Station) identityMap$$1 .get(identity$$1));
    } else {
      int reservation$$0 = identityMap$$1 .reserve();
      com.obmebex.grawroclaw.model.Station station$$3 = new com.obmebex.grawroclaw.model.Station();
      identityMap$$1 .put(reservation$$0, station$$3);
      station$$3._aacUrl = parcel$$2 .readString();
      station$$3._name = parcel$$2 .readString();
      station$$3._id = parcel$$2 .readString();
      station$$3._mp3Url = parcel$$2 .readString();
      identityMap$$1 .put(identity$$1, station$$3);
      return station$$3;
    }
  }

  public static final Parcelable.Creator<com.obmebex.grawroclaw.model.Station$$Parcelable> CREATOR = new Parcelable.Creator<com.obmebex.grawroclaw.model.Station$$Parcelable>() {


    @Override
    public com.obmebex.grawroclaw.model.Station$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new com.obmebex.grawroclaw.model.Station$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override
    public com.obmebex.grawroclaw.model.Station$$Parcelable[] newArray(int size) {
      return new com.obmebex.grawroclaw.model.Station$$Parcelable[size];
    }

  }
  ;
}
