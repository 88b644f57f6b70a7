// Stand-in for the billing library's client. The caller does the connecting itself; with no
// store app on the device it never binds, so the client stays not ready and billing is
// "unpaid". The service connection a_2 only flips the state and tells the setup listener.
package c.a.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class o extends c_2
{
    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    /** Library version, sent to the store service. */
    public String b = "stand-in";
    public b_2 d;
    public Context e;
    /** Child-directed and under-age-of-consent flags, as given to the constructor. */
    public int f;
    public int g;
    public a_2 i;
    /** Feature flags; all false (no store service to enable them). */
    public boolean j;
    public boolean k;
    public boolean l;
    public boolean m;
    public boolean n;
    /** Receiver handed to ProxyBillingActivity; it receives nothing here. */
    public ResultReceiver p;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;

    /** The boolean argument is accepted and not used. */
    public o(Context context, int childDirected, int underAgeOfConsent, boolean unused, v purchasesListener)
    {
        Context app = context.getApplicationContext();
        e = app != null ? app : context;
        f = childDirected;
        g = underAgeOfConsent;
        d = new b_2(e, purchasesListener);
        p = new ResultReceiver(handler);
    }

    /** Whether the client is connected and ready. */
    public boolean a()
    {
        return a == 2 && i != null;
    }

    /**
     * Runs the task on a background thread. If it is not done after timeoutMs, it is
     * cancelled and onTimeout (if any) runs on the main thread.
     */
    public <T> Future<T> a(Callable<T> task, long timeoutMs, final Runnable onTimeout)
    {
        if (executor == null)
        {
            executor = Executors.newSingleThreadExecutor(r -> {
                Thread thread = new Thread(r, "BillingStandIn");
                thread.setDaemon(true);
                return thread;
            });
        }
        final Future<T> future = executor.submit(task);
        if (onTimeout != null)
        {
            handler.postDelayed(() -> {
                if (!future.isDone())
                {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, timeoutMs);
        }
        return future;
    }

    /** Reports the result, without purchases, to the purchases listener. */
    public void a(s result)
    {
        d.a().a(result, null);
    }

    /** The billing service connection; no IPC, it only updates the state. */
    public final class a_2 implements ServiceConnection
    {
        private final p listener;

        /** The second argument is accepted and not used. */
        public a_2(p setupListener, Object unused)
        {
            this.listener = setupListener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service)
        {
            o.this.a = 2;
            listener.a(t.i);
        }

        @Override
        public void onServiceDisconnected(ComponentName name)
        {
            o.this.a = 0;
            listener.a();
        }
    }
}
