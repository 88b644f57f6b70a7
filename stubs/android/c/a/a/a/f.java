// Stand-in for the billing library's SKU-details timeout task: reports a timeout (-3).
package c.a.a.a;

public final class f implements Runnable
{
    private final x listener;

    /** The client is accepted and not used. */
    public f(o client, x listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.a(t.k, null);
    }
}
