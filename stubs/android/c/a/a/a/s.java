// Stand-in for the billing library's result: a response code and a debug message, made
// through the builder a_2.
package c.a.a.a;

public final class s
{
    public int a;
    public String b = "";

    public static a_2 a()
    {
        return new a_2();
    }

    public static final class a_2
    {
        public int a;
        public String b = "";

        public s a()
        {
            s result = new s();
            result.a = a;
            result.b = b;
            return result;
        }
    }
}
