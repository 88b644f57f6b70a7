// Stand-in for the billing library's buy-intent task. With no store on the device
// there is no buy intent: the answer is "billing unavailable" (RESPONSE_CODE 3).
package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class k implements Callable<Bundle>
{
    /** The arguments are accepted and not used. */
    public k(o client, String sku, String skuType)
    {
    }

    @Override
    public Bundle call()
    {
        return i.unavailable();
    }
}
