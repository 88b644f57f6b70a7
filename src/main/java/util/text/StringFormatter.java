package util.text;

/**
 * Joins the string forms of its arguments.
 */
public final class StringFormatter {
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
