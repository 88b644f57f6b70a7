// Stand-in for the billing library's helpers: logging, building buy-intent extra params
// and reading a service answer's response code and debug message.
package c.a.a.b;

import android.os.Bundle;
import android.util.Log;

import c.a.a.a.q;

public final class a_2
{
    private a_2()
    {
    }

    /** Debug log. */
    public static void b(String tag, String msg)
    {
        Log.d(tag, msg);
    }

    /** Warning log. */
    public static void c(String tag, String msg)
    {
        Log.w(tag, msg);
    }

    /** Extra buy-intent params from the flow params; the two flags are accepted and not used. */
    public static Bundle a(q params, boolean unused1, boolean unused2, String libraryVersion)
    {
        Bundle extras = new Bundle();
        extras.putString("playBillingLibraryVersion", libraryVersion);
        if (params.b != null)
        {
            extras.putString("oldSku", params.b);
        }
        if (params.c != null)
        {
            extras.putString("accountId", params.c);
        }
        if (params.d)
        {
            extras.putBoolean("vr", true);
        }
        if (params.e != 0)
        {
            extras.putInt("prorationMode", params.e);
        }
        if (params.f != null)
        {
            extras.putString("developerId", params.f);
        }
        return extras;
    }

    /** The "RESPONSE_CODE" (0 when absent; 6, a general error, when there is no bundle). */
    public static int b(Bundle bundle, String tag)
    {
        if (bundle == null)
        {
            Log.w(tag, "Unexpected null bundle received!");
            return 6;
        }
        // A non-int code gives 0 here through getInt; the billing library returns 6 for it.
        return bundle.getInt("RESPONSE_CODE", 0);
    }

    /** The "DEBUG_MESSAGE" ("" when absent). */
    public static String a(Bundle bundle, String tag)
    {
        if (bundle == null)
        {
            return "";
        }
        return bundle.getString("DEBUG_MESSAGE", "");
    }
}
