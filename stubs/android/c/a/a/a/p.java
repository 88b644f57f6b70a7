// Stand-in for the billing library's setup listener: told the setup result, or that the
// service connection was lost.
package c.a.a.a;

public interface p
{
    void a(s result);

    void a();
}
