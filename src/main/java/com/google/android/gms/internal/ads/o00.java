package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator for n00. It reads an object in the safeparcel layout whose fields 2, 3 and 4
 * are booleans, then builds n00 from them in that order. A field missing from the parcel keeps its
 * default of false. Unknown field ids are skipped, so a parcel carrying extra fields still reads.
 */
public final class o00 implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int size) {
    // Returns a typed n00 array of the requested size with all entries null.
    return new n00[size];
  }

  @Override
  public final Object createFromParcel(Parcel source) {
    // The returned value is the parcel position where this object's data ends, and it bounds the
    // loop below.
    int end = safeparcel.ParcelReader.validateObjectHeader(source);
    boolean field2 = false;
    boolean field3 = false;
    boolean field4 = false;
    while (source.dataPosition() < end) {
      // Each header holds one field's id and size; the id picks the case below.
      int header = safeparcel.ParcelReader.readHeader(source);
      switch (safeparcel.ParcelReader.getFieldId(header)) {
        case 2:
          field2 = safeparcel.ParcelReader.readBoolean(source, header);
          break;
        case 3:
          field3 = safeparcel.ParcelReader.readBoolean(source, header);
          break;
        case 4:
          field4 = safeparcel.ParcelReader.readBoolean(source, header);
          break;
        default:
          safeparcel.ParcelReader.skipUnknownField(source, header);
          break;
      }
    }
    // Checks that reading stopped exactly at the object's end before the n00 is built.
    safeparcel.ParcelReader.ensureAtEnd(source, end);
    return new n00(field2, field3, field4);
  }
}
