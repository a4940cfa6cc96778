package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class o00 implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int size) {
    return new n00[size];
  }

  @Override
  public final Object createFromParcel(Parcel source) {
    // The returned value is the end position of this object's data, and the loop reads only up to
    // it.
    int moveRange = safeparcel.ParcelReader.validateObjectHeader(source);
    // Fields absent from the parcel stay false.
    boolean m_webview = false;
    boolean j_b_warningAlertShown = false;
    boolean j_b_depreciationWarned = false;
    while (source.dataPosition() < moveRange) {
      int readPacket = safeparcel.ParcelReader.readHeader(source);
      switch (safeparcel.ParcelReader.getFieldId(readPacket)) {
        case 2:
          m_webview = safeparcel.ParcelReader.readBoolean(source, readPacket);
          break;
        case 3:
          j_b_warningAlertShown = safeparcel.ParcelReader.readBoolean(source, readPacket);
          break;
        case 4:
          j_b_depreciationWarned = safeparcel.ParcelReader.readBoolean(source, readPacket);
          break;
        default:
          // Unknown field ids are skipped, so extra fields from a newer writer do not break
          // reading.
          safeparcel.ParcelReader.skipUnknownField(source, readPacket);
          break;
      }
    }
    // Throws if reading did not stop exactly at the object's end position.
    safeparcel.ParcelReader.ensureAtEnd(source, moveRange);
    return new n00(m_webview, j_b_warningAlertShown, j_b_depreciationWarned);
  }
}
