// Stand-in for the billing library's purchase-flow parameters: the SKU details, the sku being
// replaced (b), an account id (c), a VR flow flag (d), a proration mode (e) and a developer id (f).
package c.a.a.a;

public class q
{
    public w a;
    public String b;
    public String c;
    public boolean d;
    public int e;
    public String f;

    /** True when any extra buy-intent parameter is set. */
    public boolean a()
    {
        return d || c != null || f != null || e != 0;
    }
}
