// Stand-in for the billing library's table of fixed results. Codes: 0 OK, 3 billing
// unavailable, 5 developer error, -1 service disconnected, -2 feature not supported,
// -3 service timeout.
package c.a.a.a;

public final class t
{
    public static final s b = make(3, "Billing service unavailable on device.");
    public static final s c_4 = make(5, "Client is already in the process of connecting to billing service.");
    public static final s e = make(5, "SKU type can't be empty.");
    public static final s f = make(-2, "Extra params for buy intent are not supported.");
    public static final s g = make(5, "SKU can't be null.");
    public static final s h = make(5, "SKU type can't be null.");
    public static final s i = make(0, "");
    public static final s j = make(-1, "Service connection is disconnected.");
    public static final s k = make(-3, "Timeout communicating with service.");
    public static final s l = make(-2, "Subscriptions are not supported.");
    public static final s m = make(-2, "Subscription update is not supported.");

    private static s make(int code, String message)
    {
        s.a_2 builder = s.a();
        builder.a = code;
        builder.b = message;
        return builder.a();
    }
}
