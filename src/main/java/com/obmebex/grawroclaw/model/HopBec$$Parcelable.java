/*
 * Moves a HopBec to and from an Android Parcel, covering its own song and voting fields, the
 * inherited _progress, _buffering, _duration and _playing, and the BaseModel strings. Strings,
 * longs and ints use the matching Parcel calls, and booleans become 1 or 0 ints.
 * HopBecList$$Parcelable calls write and read directly with its own identity map, so songs share
 * one key numbering with the list holding them.
 */
package com.obmebex.grawroclaw.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class HopBec$$Parcelable
    implements Parcelable, ParcelWrapper<com.obmebex.grawroclaw.model.HopBec>
{

  private com.obmebex.grawroclaw.model.HopBec hopBec$$0;

  public HopBec$$Parcelable(com.obmebex.grawroclaw.model.HopBec hopBec$$2) {
    hopBec$$0 = hopBec$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(hopBec$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.obmebex.grawroclaw.model.HopBec hopBec$$1, Parcel parcel$$0, int flags, IdentityCollection identity$$0) {
    // -1 means this song has not yet been written with this identity map; otherwise only its key
    // is emitted.
    int identity$$1 = identity$$0.getKey(hopBec$$1);
    if (identity$$1 != -1) {
      parcel$$0.writeInt(identity$$1);
      return;
    }
    parcel$$0.writeInt(identity$$0.put(hopBec$$1));
    parcel$$0.writeString(hopBec$$1._artist);
    parcel$$0.writeString(hopBec$$1._youtube);
    // Longs and ints must be read back with readLong and readInt at the same positions, since a
    // mismatch shifts every field after it.
    parcel$$0.writeLong(hopBec$$1._change);
    // The proposition flag is stored as it is, so a song read back keeps the flag it was parsed
    // with.
    parcel$$0.writeInt(hopBec$$1._proposition? 1 : 0);
    parcel$$0.writeInt(hopBec$$1._voteUp? 1 : 0);
    parcel$$0.writeString(hopBec$$1._cover);
    parcel$$0.writeInt(hopBec$$1._canVote? 1 : 0);
    parcel$$0.writeLong(hopBec$$1._position);
    parcel$$0.writeString(hopBec$$1._songUrl);
    parcel$$0.writeString(hopBec$$1._uuid);
    parcel$$0.writeInt(hopBec$$1._progress);
    parcel$$0.writeInt(hopBec$$1._buffering? 1 : 0);
    parcel$$0.writeInt(hopBec$$1._duration);
    parcel$$0.writeInt(hopBec$$1._playing? 1 : 0);
    parcel$$0.writeString(hopBec$$1._link);
    parcel$$0.writeString(hopBec$$1._date);
    parcel$$0.writeString(hopBec$$1._color);
    parcel$$0.writeString(hopBec$$1._title);
    parcel$$0.writeString(hopBec$$1._id);
    parcel$$0.writeString(hopBec$$1._mediaUrl);
  }

  @Override
  public HopBec getParcel() {
    return hopBec$$0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<HopBec$$Parcelable> CREATOR = new Creator<HopBec$$Parcelable>() {


    @Override
    public HopBec$$Parcelable[] newArray(int size) {
      return new HopBec$$Parcelable[size];
    }

    @Override
    public HopBec$$Parcelable createFromParcel(Parcel parcel$$1) {
      // A standalone read starts an empty identity map, while a read from inside a list reuses the
      // list's map.
      return new HopBec$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }
  };

  public static com.obmebex.grawroclaw.model.HopBec read(Parcel parcel$$2, IdentityCollection identity$$2) {
    com.obmebex.grawroclaw.model.HopBec hopBec$$4;
    int identity$$3 = parcel$$2.readInt();
    // A known key returns the earlier instance, so the same song read twice becomes one object.
    if (identity$$2.containsKey(identity$$3)) {
      if (identity$$2.isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.obmebex.grawroclaw.model.HopBec) identity$$2.get(identity$$3));
    } else {
      int key$$0 = identity$$2.reserve();
      // Built empty and filled directly, so parseJsonObject does not run on read.
      com.obmebex.grawroclaw.model.HopBec hopBec$$3 = new com.obmebex.grawroclaw.model.HopBec();
      identity$$2.put(key$$0, hopBec$$3);
      hopBec$$3._artist = parcel$$2.readString();
      hopBec$$3._youtube = parcel$$2.readString();
      hopBec$$3._change = parcel$$2.readLong();
      hopBec$$3._proposition = parcel$$2.readInt() == 1;
      hopBec$$3._voteUp = parcel$$2.readInt() == 1;
      hopBec$$3._cover = parcel$$2.readString();
      hopBec$$3._canVote = parcel$$2.readInt() == 1;
      hopBec$$3._position = parcel$$2.readLong();
      hopBec$$3._songUrl = parcel$$2.readString();
      hopBec$$3._uuid = parcel$$2.readString();
      hopBec$$3._progress = parcel$$2.readInt();
      hopBec$$3._buffering = parcel$$2.readInt() == 1;
      hopBec$$3._duration = parcel$$2.readInt();
      hopBec$$3._playing = parcel$$2.readInt() == 1;
      hopBec$$3._link = parcel$$2.readString();
      hopBec$$3._date = parcel$$2.readString();
      hopBec$$3._color = parcel$$2.readString();
      hopBec$$3._title = parcel$$2.readString();
      hopBec$$3._id = parcel$$2.readString();
      hopBec$$3._mediaUrl = parcel$$2.readString();
      hopBec$$4 = hopBec$$3;
      // Registering under the parcel's key makes later back-references to this song resolve here.
      identity$$2.put(identity$$3, hopBec$$4);
      return hopBec$$3;
    }
  }
}
