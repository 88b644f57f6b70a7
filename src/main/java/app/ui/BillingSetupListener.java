/*
 * Calls MainActivity.callQuerySkuDetails for its activity only when the result's field a is 0; any
 * other value, and the no-argument a(), do nothing.
 */
package app.ui;

import c.a.a.a.p;
import c.a.a.a.s;

import com.quaravex.dictdroid.depl.MainActivity;

public class BillingSetupListener implements p
{
    public final MainActivity activity;

    public BillingSetupListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(s billingResult)
    {
        if (billingResult.a == 0)
        {
            MainActivity.callQuerySkuDetails(activity);
        }
    }

    @Override
    public void a() {}
}
