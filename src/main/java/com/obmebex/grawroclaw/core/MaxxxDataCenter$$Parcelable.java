/*
 * Parceler wrapper that moves a MaxxxDataCenter through an Android Parcel. write emits an identity
 * key, then music_newses, newses and hopBec in that order, and read consumes them in exactly that
 * order. An IdentityCollection tracks instances already seen, so an instance met again is written
 * as its key alone and read back as the same object. Each list is written as a count followed by
 * its elements, with -1 standing for a null list. The Parcelable entry points, writeToParcel and
 * CREATOR, each start from an empty IdentityCollection.
 */
package com.obmebex.grawroclaw.core;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("ALL")
public class MaxxxDataCenter$$Parcelable
    implements Parcelable, ParcelWrapper<com.obmebex.grawroclaw.core.MaxxxDataCenter>
{

  /**
   * The wrapped instance is returned by getParcel and serialised by writeToParcel.
   */
  private com.obmebex.grawroclaw.core.MaxxxDataCenter maxxxDataCenter$$0;

  public MaxxxDataCenter$$Parcelable(com.obmebex.grawroclaw.core.MaxxxDataCenter maxxxDataCenter$$2) {
    maxxxDataCenter$$0 = maxxxDataCenter$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A fresh collection per top-level write means keys are numbered from scratch for each parcel.
    write(maxxxDataCenter$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.obmebex.grawroclaw.core.MaxxxDataCenter maxxxDataCenter$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
    // getKey returns -1 for an instance not yet written in this parcel.
    int identity$$1 = identity$$0 .getKey(maxxxDataCenter$$1);
    if (identity$$1 != -1) {
      // An instance already in the stream is written as its key only, with no fields.
      parcel$$1 .writeInt(identity$$1);
    } else {
      // The new key is written before any field, so nested writes that reach this same instance
      // emit just that key.
      parcel$$1 .writeInt(identity$$0 .put(maxxxDataCenter$$1));
      if (maxxxDataCenter$$1 .music_newses == null) {
        // The -1 marker keeps null apart from empty: a null list writes -1, while an empty list
        // writes 0 and then no elements.
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(maxxxDataCenter$$1 .music_newses.size());
        for (com.obmebex.grawroclaw.model.MusicNews musicNews$$0 : maxxxDataCenter$$1 .music_newses) {
          com.obmebex.grawroclaw.model.MusicNews$$Parcelable.write(musicNews$$0, parcel$$1, flags, identity$$0);
        }
      }
      if (maxxxDataCenter$$1 .newses == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(maxxxDataCenter$$1 .newses.size());
        for (com.obmebex.grawroclaw.model.News news$$0 : maxxxDataCenter$$1 .newses) {
          com.obmebex.grawroclaw.model.News$$Parcelable.write(news$$0, parcel$$1, flags, identity$$0);
        }
      }
      // hopBec takes no count or null marker here; its own wrapper writes it.
      com.obmebex.grawroclaw.model.HopBecList$$Parcelable.write(maxxxDataCenter$$1 .hopBec, parcel$$1, flags, identity$$0);
    }
  }

  @Override
  public int describeContents() {
    // Zero means the parcel carries no special objects such as file descriptors.
    return 0;
  }

  @Override
  public com.obmebex.grawroclaw.core.MaxxxDataCenter getParcel() {
    return maxxxDataCenter$$0;
  }

  public static com.obmebex.grawroclaw.core.MaxxxDataCenter read(Parcel parcel$$2, IdentityCollection identity$$4) {
    int identity$$3 = parcel$$2 .readInt();
    // A key already in the collection refers to an instance met earlier in this parcel.
    if (identity$$4 .containsKey(identity$$3)) {
      // A key that is reserved but never filled points to an instance still under construction, so
      // reading cannot continue.
      if (identity$$4 .isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((com.obmebex.grawroclaw.core.MaxxxDataCenter) identity$$4 .get(identity$$3));
    }
    // A slot is reserved and the new instance is stored in it before any field is read.
    int identity$$5 = identity$$4 .reserve();
    com.obmebex.grawroclaw.core.MaxxxDataCenter maxxxDataCenter$$4 = new com.obmebex.grawroclaw.core.MaxxxDataCenter();
    identity$$4 .put(identity$$5, maxxxDataCenter$$4);
    java.util.ArrayList<com.obmebex.grawroclaw.model.MusicNews> list$$1;
    int int$$1 = parcel$$2 .readInt();
    // A negative count is the null marker from write, so -1 becomes a null list rather than an
    // empty one.
    if (int$$1 < 0) {
      list$$1 = null;
    } else {
      // The read count presizes the list; for example, a count of 3 reads exactly three MusicNews
      // entries.
      list$$1 = new java.util.ArrayList<com.obmebex.grawroclaw.model.MusicNews>(int$$1);
      for (int int$$0 = 0; int$$0 < int$$1; int$$0++) {
        list$$1 .add(com.obmebex.grawroclaw.model.MusicNews$$Parcelable.read(parcel$$2, identity$$4));
      }
    }
    java.util.ArrayList<com.obmebex.grawroclaw.model.News> list$$3;
    int int$$3 = parcel$$2 .readInt();
    if (int$$3 < 0) {
      list$$3 = null;
    } else {
      list$$3 = new java.util.ArrayList<com.obmebex.grawroclaw.model.News>(int$$3);
      for (int int$$2 = 0; int$$2 < int$$3; int$$2++) {
        list$$3 .add(com.obmebex.grawroclaw.model.News$$Parcelable.read(parcel$$2, identity$$4));
      }
    }
    // Fields are assigned only after both lists are fully read, so read order matches write order.
    maxxxDataCenter$$4 .music_newses = list$$1;
    maxxxDataCenter$$4 .newses = list$$3;
    maxxxDataCenter$$4 .hopBec = com.obmebex.grawroclaw.model.HopBecList$$Parcelable.read(parcel$$2, identity$$4);
    // The key from the stream is mapped to the finished instance, so later occurrences of that key
    // return this object.
    identity$$4 .put(identity$$3, maxxxDataCenter$$4);
    return maxxxDataCenter$$4;
  }

  /**
   * Android uses this creator to rebuild the wrapper, and each rebuild reads with its own new
   * IdentityCollection.
   */
  public static final Parcelable.Creator<com.obmebex.grawroclaw.core.MaxxxDataCenter$$Parcelable> CREATOR = new Parcelable.Creator<com.obmebex.grawroclaw.core.MaxxxDataCenter$$Parcelable>() {


    @Override
    public com.obmebex.grawroclaw.core.MaxxxDataCenter$$Parcelable[] newArray(int size) {
      return new com.obmebex.grawroclaw.core.MaxxxDataCenter$$Parcelable[size] ;
    }

    @Override
    public com.obmebex.grawroclaw.core.MaxxxDataCenter$$Parcelable createFromParcel(Parcel parcel$$3) {
      return new com.obmebex.grawroclaw.core.MaxxxDataCenter$$Parcelable(read(parcel$$3, new IdentityCollection()) );
    }
  }
  ;
}
