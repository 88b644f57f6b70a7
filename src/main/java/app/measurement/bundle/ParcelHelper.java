package app.measurement.bundle;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads objects written with Parcel.writeTypedObject: an int flag, then the object if it is 1.
 */
public final class ParcelHelper {
  public static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> creator) {
    // A 0 flag means null was written and nothing follows it.
    return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
  }
}
