// Stand-in for the billing library's SKU-details query task. With no store there are no
// details: it reports "billing unavailable" (3) to the listener on the main thread.
package c.a.a.a;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.Callable;

public final class e implements Callable<Void>
{
    private final x listener;

    /** The client, SKU type and SKU list are accepted and not used. */
    public e(o client, String skuType, List<String> skus, x listener)
    {
        this.listener = listener;
    }

    @Override
    public Void call()
    {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(t.b, null));
        return null;
    }
}
