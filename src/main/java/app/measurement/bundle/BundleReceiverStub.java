/*
 * Abstract binder stub that passes its interface descriptor to BinderStub and unpacks incoming
 * transactions. Only code 1 is handled, and its Bundle goes to receive, so each subclass must also
 * implement BundleReceiverHolder.Receiver or the cast fails.
 */
package app.measurement.bundle;

import android.os.Bundle;
import android.os.Parcel;

public abstract class BundleReceiverStub extends BinderStub implements BundleReceiver {
  public BundleReceiverStub() {
    super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
  }

  // Transaction code 1 delivers a single Bundle to the receiver.
  @Override
  public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags) {
    if (code != 1)
      return false;
    Bundle bundle = ParcelHelper.readTypedObject(parcel, Bundle.CREATOR);
    ((BundleReceiverHolder.Receiver) this).receive(bundle);
    reply.writeNoException();
    return true;
  }
}
