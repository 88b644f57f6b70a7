/*
 * Maps Arabic letters to sort codes for the inherited encode and difference, which add no
 * Arabic-specific steps, so each input char yields exactly one output char. The constructor
 * derives base from the alphabet and fills letterCodes, grouping several letter forms under one
 * code so they compare as equal.
 */
package app.phonetic;

import java.util.HashMap;

public class ArabicEncoder extends PhoneticEncoder {

    public char[] alphabet = new char[]{'\u0622', '\u0627', '\u0621', '\u0623', '\u0625', '\u0624',
            '\u0626', '\u0628', '\u062A', '\u0629', '\u062B', '\u062C', '\u062D', '\u062E',
            '\u062F', '\u0630', '\u0631', '\u0632', '\u0633', '\u0634', '\u0635', '\u0636',
            '\u0637', '\u0638', '\u0639', '\u063A', '\u0641', '\u0642', '\u0643', '\u0644',
            '\u0645', '\u0646', '\u0647', '\u0648', '\u064A', '\u0649'};

    public ArabicEncoder() {
        letterCodes = new HashMap<>(alphabet.length);
        base = '\u7fff';
        for (int i = 0; i < alphabet.length; i++) {
            if (alphabet[i] < base) {
                base = alphabet[i];
            }
        }
        // All seven forms listed here share base + 0, so words that differ only in which of these
        // forms they use give a difference of 0 at that position.
        letterCodes.put('\u0622', (char) (base + 0));
        letterCodes.put('\u0627', (char) (base + 0));
        letterCodes.put('\u0621', (char) (base + 0));
        letterCodes.put('\u0623', (char) (base + 0));
        letterCodes.put('\u0625', (char) (base + 0));
        letterCodes.put('\u0624', (char) (base + 0));
        letterCodes.put('\u0626', (char) (base + 0));
        letterCodes.put('\u0628', (char) (base + 1));
        letterCodes.put('\u062A', (char) (base + 2));
        letterCodes.put('\u0629', (char) (base + 2));
        letterCodes.put('\u062B', (char) (base + 3));
        letterCodes.put('\u062C', (char) (base + 4));
        letterCodes.put('\u062D', (char) (base + 5));
        letterCodes.put('\u062E', (char) (base + 6));
        letterCodes.put('\u062F', (char) (base + 7));
        letterCodes.put('\u0630', (char) (base + 8));
        letterCodes.put('\u0631', (char) (base + 9));
        letterCodes.put('\u0632', (char) (base + 10));
        letterCodes.put('\u0633', (char) (base + 11));
        letterCodes.put('\u0634', (char) (base + 12));
        letterCodes.put('\u0635', (char) (base + 13));
        letterCodes.put('\u0636', (char) (base + 14));
        letterCodes.put('\u0637', (char) (base + 15));
        letterCodes.put('\u0638', (char) (base + 16));
        letterCodes.put('\u0639', (char) (base + 17));
        letterCodes.put('\u063A', (char) (base + 18));
        letterCodes.put('\u0641', (char) (base + 19));
        letterCodes.put('\u0642', (char) (base + 20));
        letterCodes.put('\u0643', (char) (base + 21));
        letterCodes.put('\u0644', (char) (base + 22));
        letterCodes.put('\u0645', (char) (base + 23));
        letterCodes.put('\u0646', (char) (base + 24));
        letterCodes.put('\u0647', (char) (base + 25));
        letterCodes.put('\u0648', (char) (base + 26));
        letterCodes.put('\u064A', (char) (base + 27));
        letterCodes.put('\u0649', (char) (base + 27));
    }

}
