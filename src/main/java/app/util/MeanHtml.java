package app.util;

import app.data.AppSettings;

/**
 * Turns meanings into HTML: a stored dictionary meaning (format in DictEngine) and the translate
 * tab's pages.
 */
public class MeanHtml {
    /** The stored meaning as an HTML fragment; the characters of the text are escaped. */
    public static String decode(String meaning) {
        StringBuilder html = new StringBuilder();
        // Each line starts with one marker character. Blank lines, such as those from "\n\n", are
        // skipped.
        for (String line : meaning.split("\n")) {
            if (line.isEmpty())
                continue;
            // The marker is removed before escaping, so "-to eat" shows as "• to eat".
            String text = escape(line.substring(1));
            switch (line.charAt(0)) {
                case '@':
                    html.append("<div class=\"pron\">/").append(text).append("/</div>");
                    break;
                case '*':
                    html.append("<div class=\"pos\"><b>").append(text).append("</b></div>");
                    break;
                case '-':
                    html.append("<div class=\"sense\">&bull; ").append(text).append("</div>");
                    break;
                case '=':
                    html.append("<div class=\"example\"><i>").append(text).append("</i></div>");
                    break;
                default:
                    // Unmarked lines keep their first character.
                    html.append("<div>").append(escape(line)).append("</div>");
            }
        }
        return html.toString();
    }

    /** A page for a decoded meaning, its text at zoom times the normal size. */
    public static String toHtml(String decoded, float zoom) {
        // decoded goes in as given, so it must already be HTML. A zoom of 1.25 gives 20px.
        return "<html><head><meta charset=\"UTF-8\"><style>body{font-size:" + Math.round(16 * zoom)
                + "px;background:" + AppSettings.backgroundColor + "}.pron{color:#808080}.pos{color:#1565C0}"
                + ".example{color:#2E7D32}</style></head><body>" + decoded + "</body></html>";
    }

    public static String wrap(String body) {
        return "<html><head><meta charset=\"UTF-8\"></head><body>" + body + "</body></html>";
    }

    public static String wrapError(String message) {
        return wrap("<DIV style=\"COLOR: #C62828\">Translation failed: " + message + "</DIV>");
    }

    public static String escape(String text) {
        if (text == null)
            return "";
        // & is replaced first, so the entities added afterwards are not escaped twice. Null gives
        // "".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
