// Stand-in for the online translation service that the Translate tab asks
// (a.b.i.a.Utils.translate): a small HTTP server answering
// GET /translate?sl=<code>&tl=<code>&q=<text> with
// [[["<translation>","<text>",null,null,1]],null,"<sl>"], translated word by word from a small
// English / Spanish / French glossary; unknown words are kept. A missing parameter gets 400.
// Start: java -cp target/test-classes translate.TranslateServer [port, default 8765]
package translate;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Translates by swapping each whitespace-separated word for its glossary row in the target
 * language, keeping unknown words and trailing punctuation, so its answers are word-for-word from
 * a small fixed list rather than the full translation a real online service gives.
 */
public class TranslateServer {
    /** One row a meaning: English, Spanish, French. */
    static final String[][] GLOSSARY = {
            {"the", "el", "le"}, {"a", "un", "un"}, {"and", "y", "et"}, {"is", "es", "est"},
            {"i", "yo", "je"}, {"you", "tú", "tu"}, {"have", "tengo", "ai"}, {"like", "gusta", "aime"},
            {"cat", "gato", "chat"}, {"dog", "perro", "chien"}, {"house", "casa", "maison"},
            {"book", "libro", "livre"}, {"water", "agua", "eau"}, {"bread", "pan", "pain"},
            {"red", "rojo", "rouge"}, {"green", "verde", "vert"}, {"big", "grande", "grand"},
            {"small", "pequeño", "petit"}, {"good", "bueno", "bon"}, {"morning", "mañana", "matin"},
            {"hello", "hola", "bonjour"}, {"friend", "amigo", "ami"}, {"thank", "gracias", "merci"},
    };
    static final String[] LANGUAGES = {"en", "es", "fr"};

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/translate", TranslateServer::answer);
        server.start();
        return server;
    }

    static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        // Only en, es and fr are recognised, far fewer languages than a real translation service
        // offers; any other or missing code ends in a 400 below.
        int from = Arrays.asList(LANGUAGES).indexOf(query.get("sl"));
        int to = Arrays.asList(LANGUAGES).indexOf(query.get("tl"));
        String text = query.get("q");
        byte[] body;
        int status = 200;
        if (from < 0 || to < 0 || text == null) {
            status = 400;
            body = "sl, tl (en, es or fr) and q are needed".getBytes(StandardCharsets.UTF_8);
        } else {
            body = ("[[[\"" + json(translate(text, from, to)) + "\",\"" + json(text) + "\",null,null,1]],null,\""
                    + LANGUAGES[from] + "\"]").getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String translate(String text, int from, int to) {
        StringBuilder result = new StringBuilder();
        for (String word : text.trim().split("\\s+")) {
            String bare = word.replaceAll("\\p{Punct}+$", "");
            String found = bare;
            for (String[] row : GLOSSARY) {
                if (row[from].equalsIgnoreCase(bare))
                    found = row[to];
            }
            result.append(result.length() == 0 ? "" : " ").append(found).append(word.substring(bare.length()));
        }
        return result.toString();
    }

    static String json(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Translation stand-in on http://127.0.0.1:" + (args.length > 0 ? args[0] : "8765") + "/translate");
    }
}
