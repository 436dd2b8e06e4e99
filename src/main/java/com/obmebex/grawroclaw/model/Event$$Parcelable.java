/*
 * Writes an Event to an Android Parcel and reads it back. The Event's own _desktopUrl and _lead go
 * first, followed by the six BaseModel strings, and read must take them in exactly that order.
 * Each Event gets a key in an IdentityCollection, so an object met again in the same parcel is
 * written as its key alone.
 */
package com.obmebex.grawroclaw.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Event$$Parcelable
    implements Parcelable, ParcelWrapper<com.obmebex.grawroclaw.model.Event>
{

  private com.obmebex.grawroclaw.model.Event event$$0;

  public Event$$Parcelable(com.obmebex.grawroclaw.model.Event event$$2) {
    event$$0 = event$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A new identity map per call limits reference sharing to this single parcel.
    write(event$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.obmebex.grawroclaw.model.Event event$$1, Parcel parcel$$0, int flags, IdentityCollection identity$$0) {
    int identity$$1 = identity$$0.getKey(event$$1);
    // The Event was already written with this map, so only its key goes out.
    if (identity$$1 != -1) {
      parcel$$0.writeInt(identity$$1);
      return;
    }
    parcel$$0.writeInt(identity$$0.put(event$$1));
    parcel$$0.writeString(event$$1._desktopUrl);
    parcel$$0.writeString(event$$1._lead);
    parcel$$0.writeString(event$$1._link);
    parcel$$0.writeString(event$$1._date);
    parcel$$0.writeString(event$$1._color);
    parcel$$0.writeString(event$$1._title);
    parcel$$0.writeString(event$$1._id);
    parcel$$0.writeString(event$$1._mediaUrl);
  }

  @Override
  public Event getParcel() {
    return event$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<Event$$Parcelable> CREATOR = new Creator<Event$$Parcelable>() {


    @Override
    public Event$$Parcelable[] newArray(int size) {
      return new Event$$Parcelable[size];
    }

    @Override
    public Event$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new Event$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }
  };

  public static com.obmebex.grawroclaw.model.Event read(Parcel parcel$$2, IdentityCollection identity$$2) {
    com.obmebex.grawroclaw.model.Event event$$4;
    int identity$$3 = parcel$$2.readInt();
    if (identity$$2.containsKey(identity$$3)) {
      // A reserved but unfinished key means this instance is still being read, which the library
      // rejects as a loop.
      if (identity$$2.isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.obmebex.grawroclaw.model.Event) identity$$2.get(identity$$3));
    } else {
      int key$$0 = identity$$2.reserve();
      // Uses Event's public no-argument constructor; parseJsonObject does not run, and fields come
      // straight from the parcel.
      com.obmebex.grawroclaw.model.Event event$$3 = new com.obmebex.grawroclaw.model.Event();
      identity$$2.put(key$$0, event$$3);
      event$$3._desktopUrl = parcel$$2.readString();
      event$$3._lead = parcel$$2.readString();
      event$$3._link = parcel$$2.readString();
      event$$3._date = parcel$$2.readString();
      event$$3._color = parcel$$2.readString();
      event$$3._title = parcel$$2.readString();
      event$$3._id = parcel$$2.readString();
      event$$3._mediaUrl = parcel$$2.readString();
      event$$4 = event$$3;
      // Lets any later occurrence of the same key in this parcel return this instance.
      identity$$2.put(identity$$3, event$$4);
      return event$$3;
    }
  }
}
