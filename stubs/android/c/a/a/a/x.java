// Stand-in for the billing library's SKU-details listener.
package c.a.a.a;

import java.util.List;

public interface x
{
    void a(s result, List<w> skuDetails);
}
