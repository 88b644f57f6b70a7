package app.measurement.bundle;

import android.os.Bundle;

/**
 * Holds the callback that a BundleReceiverStub delivers to.
 */
public final class BundleReceiverHolder {
  public interface Receiver {
    /**
     * Implemented by whoever wants the Bundles the stub delivers.
     */
    void receive(Bundle bundle);
  }
}
