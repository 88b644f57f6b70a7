// Stand-in for the billing library's buy-intent task for a subscription update. With no
// store on the device there is no buy intent: the answer is "billing unavailable" (RESPONSE_CODE 3).
package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class j implements Callable<Bundle>
{
    /** The arguments are accepted and not used. */
    public j(o client, q params, String sku)
    {
    }

    @Override
    public Bundle call()
    {
        return i.unavailable();
    }
}
