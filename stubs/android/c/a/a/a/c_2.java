// Stand-in for the billing library's abstract client type; the app only holds a reference
// to it and casts it to the implementation o.
package c.a.a.a;

public abstract class c_2
{
}
