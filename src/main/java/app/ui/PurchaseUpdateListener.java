/*
 * When the result's field a is 0 and the list is non-null, each item whose
 * b.optString("productId") equals "upgrade_pro" goes to MainActivity.setRemoveAdsPurchase; other
 * items are skipped.
 */
package app.ui;

import c.a.a.a.s;
import c.a.a.a.w;
import c.a.a.a.x;

import com.quaravex.dictdroid.depl.MainActivity;

import java.util.List;

public class PurchaseUpdateListener implements x
{
    public final MainActivity activity;

    public PurchaseUpdateListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(s billingResult,
                  List<w> purchases) {
        if (billingResult.a == 0
                && purchases != null) {
            for (w purchase : purchases) {
                if ("upgrade_pro".equals(purchase.b.optString("productId"))) {
                    MainActivity.setRemoveAdsPurchase(activity, purchase);
                }
            }
        }
    }
}
