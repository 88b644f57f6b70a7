// Stand-in for the billing library's purchase: the purchase's JSON.
package c.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public class u
{
    public final JSONObject c_4;

    public u(String json) throws JSONException
    {
        c_4 = new JSONObject(json);
    }
}
