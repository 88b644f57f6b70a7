// Stand-in for the billing library's buy-intent task (with extra params). With no store
// on the device there is no buy intent: the answer is "billing unavailable" (RESPONSE_CODE 3).
package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class i implements Callable<Bundle>
{
    /** The arguments are accepted and not used. */
    public i(o client, int apiVersion, String sku, String skuType, Bundle extraParams)
    {
    }

    @Override
    public Bundle call()
    {
        return unavailable();
    }

    /** The answer of every buy-intent task here. */
    static Bundle unavailable()
    {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", 3);
        result.putString("DEBUG_MESSAGE", "Billing service unavailable on device.");
        return result;
    }
}
