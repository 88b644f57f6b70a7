// Stand-in for the billing library's purchases-updated listener.
package c.a.a.a;

import java.util.List;

public interface v
{
    void a(s result, List<u> purchases);
}
