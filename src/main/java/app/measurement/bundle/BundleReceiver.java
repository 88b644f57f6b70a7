package app.measurement.bundle;

import android.os.IInterface;

/**
 * The remote interface that receives Bundles.
 */
public interface BundleReceiver extends IInterface {
}
