package a.b.i.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import app.data.AppSettings;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The project's static helpers.
 */
public final class Utils {
    /** Dictionary header ints are stored little-endian; DataInputStream reads big-endian. */
    public static int fromLittleEndian(int fileInt) {
        // The file's bytes 01 00 00 00 read big-endian as 0x01000000; reversing the bytes gives 1.
        return Integer.reverseBytes(fileInt);
    }

    /** Hides the soft keyboard of an activity's window. */
    public static void hideKeyboard(Context context) {
        // Only an Activity has a window to take the token from, so any other context is ignored.
        if (!(context instanceof Activity))
            return;
        View view = ((Activity) context).getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** A short message. */
    public static void showShortMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** A long message. */
    public static void showLongMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** The screen size in pixels. */
    public static Point screenSize(Context context) {
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        return size;
    }

    /**
     * For a language-pair code such as "ENES": its asset file "enes.dic" when fileName is set,
     * else its display name "EN-ES English - Spanish".
     */
    public static String dictName(String code, boolean fileName) {
        // For example, "ENES" gives "enes.dic".
        if (fileName)
            return code.toLowerCase() + ".dic";
        // The code needs at least four characters, or substring throws. For "ENES" this gives
        // "EN-ES English - Spanish".
        return code.substring(0, 2) + "-" + code.substring(2, 4) + " "
                + languageName(code.substring(0, 2)) + " - " + languageName(code.substring(2, 4));
    }

    /**
     * Reverse lookup in languageCodes, ignoring case. An unknown code comes back unchanged, so
     * "DE" stays "DE".
     */
    public static String languageName(String code) {
        for (Map.Entry<String, String> entry : AppSettings.languageCodes.entrySet()) {
            if (entry.getValue().equalsIgnoreCase(code))
                return entry.getKey();
        }
        return code;
    }

    /**
     * Asks the translation service at AppSettings.translateUrl and returns the body's bytes;
     * an answer other than 200 throws.
     */
    public static byte[] translate(String src, String tgt, String text) throws Exception {
        // URLEncoder uses form encoding, so a space in the text becomes '+'.
        URL url = new URL(AppSettings.translateUrl + "?sl=" + src + "&tl=" + tgt + "&q="
                + URLEncoder.encode(text, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Ten seconds to connect and ten for each read. A stall past either throws
        // SocketTimeoutException.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            // Asking for the response code sends the request, so the connect timeout applies from
            // here.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new Exception("Translation service answered " + connection.getResponseCode());
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the body, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            return out.toByteArray();
        } finally {
            // Runs after success and after an error alike.
            connection.disconnect();
        }
    }
}
