// Stand-in for the billing library's SKU details: the details' JSON, with its product id
// and details token.
package c.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class w
{
    public final JSONObject b;

    public w(String json) throws JSONException
    {
        b = new JSONObject(json);
    }

    /** The product id (sku). */
    public String a()
    {
        return b.optString("productId");
    }

    /** The SKU details token, or "" when absent. */
    public String b()
    {
        return b.optString("skuDetailsToken");
    }
}
