/*
 * Flattens a ConnectRegulation into an Android Parcel and rebuilds it, so the model can be passed
 * wherever Android expects a Parcelable. write and read handle the same fields in one fixed order,
 * and booleans travel as 1 or 0 ints. An IdentityCollection gives each instance an int key. The
 * first write of an object puts its key before its fields, and a repeat writes the key alone, so
 * read can return the instance it already rebuilt.
 */
package com.obmebex.grawroclaw.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ConnectRegulation$$Parcelable
    implements Parcelable, ParcelWrapper<com.obmebex.grawroclaw.model.ConnectRegulation>
{

  private com.obmebex.grawroclaw.model.ConnectRegulation connectRegulation$$0;

  public ConnectRegulation$$Parcelable(com.obmebex.grawroclaw.model.ConnectRegulation connectRegulation$$2) {
    connectRegulation$$0 = connectRegulation$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // Each top-level write starts a fresh identity map, so shared references are detected only
    // within this one parcel.
    write(connectRegulation$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.obmebex.grawroclaw.model.ConnectRegulation connectRegulation$$1, Parcel parcel$$0, int flags, IdentityCollection identity$$0) {
    int identity$$1 = identity$$0.getKey(connectRegulation$$1);
    if (identity$$1 != -1) {
      parcel$$0.writeInt(identity$$1);
      return;
    }
    // put assigns the new key, which is written first so read can register the instance under it.
    parcel$$0.writeInt(identity$$0.put(connectRegulation$$1));
    // The order of these writes is the wire format; read must consume the same fields in the same
    // order, or the values after a mismatch are misread.
    parcel$$0.writeInt(connectRegulation$$1._show_status? 1 : 0);
    parcel$$0.writeString(connectRegulation$$1._url_name);
    parcel$$0.writeInt(connectRegulation$$1._is_required? 1 : 0);
    parcel$$0.writeString(connectRegulation$$1.description);
    parcel$$0.writeString(connectRegulation$$1._url);
    parcel$$0.writeInt(connectRegulation$$1._confirm_status? 1 : 0);
    parcel$$0.writeString(connectRegulation$$1._link);
    parcel$$0.writeString(connectRegulation$$1._date);
    parcel$$0.writeString(connectRegulation$$1._color);
    parcel$$0.writeString(connectRegulation$$1._title);
    parcel$$0.writeString(connectRegulation$$1._id);
    parcel$$0.writeString(connectRegulation$$1._mediaUrl);
  }

  @Override
  public ConnectRegulation getParcel() {
    return connectRegulation$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<ConnectRegulation$$Parcelable> CREATOR = new Creator<ConnectRegulation$$Parcelable>() {


    @Override
    public ConnectRegulation$$Parcelable[] newArray(int size) {
      return new ConnectRegulation$$Parcelable[size];
    }

    @Override
    public ConnectRegulation$$Parcelable createFromParcel(Parcel parcel$$1) {
      // Reading also starts from an empty identity map, matching the fresh map writeToParcel uses.
      return new ConnectRegulation$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }
  };

  public static com.obmebex.grawroclaw.model.ConnectRegulation read(Parcel parcel$$2, IdentityCollection identity$$2) {
    com.obmebex.grawroclaw.model.ConnectRegulation connectRegulation$$4;
    int identity$$3 = parcel$$2.readInt();
    // A key seen before means this spot in the parcel holds only a back-reference to an earlier
    // instance.
    if (identity$$2.containsKey(identity$$3)) {
      // A key the library still reports as reserved belongs to an instance whose reading has not
      // finished, which the thrown message calls an instance loop.
      if (identity$$2.isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.obmebex.grawroclaw.model.ConnectRegulation) identity$$2.get(identity$$3));
    } else {
      // The empty instance is registered under a reserved key before its fields are read, and is
      // then filled field by field without running parseJsonObject.
      int key$$0 = identity$$2.reserve();
      com.obmebex.grawroclaw.model.ConnectRegulation connectRegulation$$3 = new com.obmebex.grawroclaw.model.ConnectRegulation();
      identity$$2.put(key$$0, connectRegulation$$3);
      // readInt() == 1 turns each stored 1 or 0 back into true or false; any other int reads as
      // false.
      connectRegulation$$3._show_status = parcel$$2.readInt() == 1;
      connectRegulation$$3._url_name = parcel$$2.readString();
      connectRegulation$$3._is_required = parcel$$2.readInt() == 1;
      connectRegulation$$3.description = parcel$$2.readString();
      connectRegulation$$3._url = parcel$$2.readString();
      connectRegulation$$3._confirm_status = parcel$$2.readInt() == 1;
      connectRegulation$$3._link = parcel$$2.readString();
      connectRegulation$$3._date = parcel$$2.readString();
      connectRegulation$$3._color = parcel$$2.readString();
      connectRegulation$$3._title = parcel$$2.readString();
      connectRegulation$$3._id = parcel$$2.readString();
      connectRegulation$$3._mediaUrl = parcel$$2.readString();
      connectRegulation$$4 = connectRegulation$$3;
      // Registering under the key from the parcel lets later back-references to that key return
      // this same object.
      identity$$2.put(identity$$3, connectRegulation$$4);
      return connectRegulation$$3;
    }
  }
}
