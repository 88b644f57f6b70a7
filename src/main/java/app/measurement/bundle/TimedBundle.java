package app.measurement.bundle;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.app.ByteUtil;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Parcelable record of a time window, its flag, three strings and optional extras.
 */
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
    // Fields are written with ids 1 to 7; the creator reads them by these ids, so ids must stay
    // stable.
    int headerStart = ByteUtil.beginHeader(parcel);
    ByteUtil.writeLong(parcel, 1, this.startTime);
    ByteUtil.writeLong(parcel, 2, this.endTime);
    ByteUtil.writeBoolean(parcel, 3, this.enabled);
    ByteUtil.writeString(parcel, 4, this.name, false);
    ByteUtil.writeString(parcel, 5, this.origin, false);
    ByteUtil.writeString(parcel, 6, this.category, false);
    ByteUtil.writeBundle(parcel, 7, this.extras, false);
    // Patches the total length into the header so readers can skip to the end.
    ByteUtil.finishHeader(parcel, headerStart);
  }
}
