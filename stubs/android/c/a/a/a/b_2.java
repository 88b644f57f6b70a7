// Stand-in for the billing library's broadcast manager: holds the app context, the
// purchases-updated receiver (registered by the caller) and the purchases listener.
package c.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class b_2
{
    public final Context a;
    public final a_2 b;
    private final v listener;

    public b_2(Context context, v listener)
    {
        this.a = context;
        this.listener = listener;
        this.b = new a_2();
    }

    /** The purchases-updated listener. */
    public v a()
    {
        return listener;
    }

    /** Passes a purchases-updated broadcast's result (without purchases) to the listener. */
    public final class a_2 extends BroadcastReceiver
    {
        /** Whether the receiver is registered. */
        public boolean b;

        @Override
        public void onReceive(Context context, Intent intent)
        {
            Bundle extras = intent.getExtras();
            s.a_2 builder = s.a();
            builder.a = c.a.a.b.a_2.b(extras, "BillingBroadcastManager");
            builder.b = c.a.a.b.a_2.a(extras, "BillingBroadcastManager");
            listener.a(builder.a(), null);
        }
    }
}
