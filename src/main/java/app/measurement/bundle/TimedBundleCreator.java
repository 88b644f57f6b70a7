/*
 * Rebuilds a TimedBundle from a parcel written by its writeToParcel. It reads field headers up to
 * the end position given by the object header, stores each value by its field id and builds the
 * record once the loop ends.
 */
package app.measurement.bundle;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TimedBundleCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Fields absent from the parcel keep these defaults: zero times, false, and null strings and
    // extras.
    long startTime = 0L;
    long endTime = 0L;
    String name = null;
    String origin = null;
    String category = null;
    Bundle extras = null;
    boolean enabled = false;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // The low 16 bits of the header hold the field id used in writeToParcel.
      switch (0xFFFF & header) {
        case 1:
          startTime = SafeParcelReader.readLong(parcel, header);
          continue;
        case 2:
          endTime = SafeParcelReader.readLong(parcel, header);
          continue;
        case 3:
          enabled = SafeParcelReader.readBoolean(parcel, header);
          continue;
        case 4:
          name = SafeParcelReader.createString(parcel, header);
          continue;
        case 5:
          origin = SafeParcelReader.createString(parcel, header);
          continue;
        case 6:
          category = SafeParcelReader.createString(parcel, header);
          continue;
        case 7:
          extras = SafeParcelReader.createBundle(parcel, header);
          continue;
        default:
          // Unknown ids are skipped, so a parcel that carries extra fields can still be read.
          SafeParcelReader.skipUnknownField(parcel, header);
          continue;
      }
    }
    // Checks that reading stopped exactly at the object's end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new TimedBundle(startTime, endTime, enabled, name, origin, category, extras);
  }

  @Override
  public final Object[] newArray(int size) {
    return new TimedBundle[size];
  }
}
