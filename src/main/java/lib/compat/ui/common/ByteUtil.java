package lib.compat.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.provider.Settings;
import android.util.TypedValue;

/**
 * Unit conversion and the overlay-permission request.
 */
public final class ByteUtil {
    public static float dpToPx(Resources resources, float dp) {
        // For example, 16 dp at density 2.0 gives 32 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /** Opens the system screen that grants drawing over other apps; the result comes back with requestCode. */
    public static void requestOverlayPermission(Activity activity, int requestCode) {
        // The "package:" URI opens the setting for this app only, not the list of all apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }
}
