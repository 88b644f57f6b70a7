/*
 * Immutable parcelable record holding a start and end time, an enabled flag, three strings and an
 * extras Bundle. writeToParcel writes each value under a fixed field id from 1 to 7, between
 * beginObjectHeader and finishObjectHeader, which bound the object. TimedBundleCreator reads the
 * values back by the same ids, so the two classes must change together.
 */
package app.measurement.bundle;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class TimedBundle extends AbstractSafeParcelable {
  public static final Parcelable.Creator<TimedBundle> CREATOR = new TimedBundleCreator();

  public final String category;

  public final boolean enabled;

  public final long endTime;

  public final Bundle extras;

  public final String name;

  public final String origin;

  public final long startTime;

  public TimedBundle(long startTime, long endTime, boolean enabled, String name, String origin, String category, Bundle extras) {
    this.startTime = startTime;
    this.endTime = endTime;
    this.enabled = enabled;
    this.name = name;
    this.origin = origin;
    this.category = category;
    this.extras = extras;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeLong(parcel, 1, this.startTime);
    SafeParcelWriter.writeLong(parcel, 2, this.endTime);
    SafeParcelWriter.writeBoolean(parcel, 3, this.enabled);
    // With false, a null string or Bundle writes no field, and the reader then keeps its null
    // default.
    SafeParcelWriter.writeString(parcel, 4, this.name, false);
    SafeParcelWriter.writeString(parcel, 5, this.origin, false);
    SafeParcelWriter.writeString(parcel, 6, this.category, false);
    SafeParcelWriter.writeBundle(parcel, 7, this.extras, false);
    SafeParcelWriter.finishObjectHeader(parcel, headerStart);
  }
}
