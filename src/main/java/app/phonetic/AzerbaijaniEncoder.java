/*
 * Maps Azerbaijani Latin letters to sort codes in alphabet order for the inherited encode and
 * difference, giving one output char per input char with no digraph handling. Uppercase and
 * lowercase forms share a code, so comparisons ignore case. The constructor derives base from the
 * lowest char in alphabet, which is 'A'.
 */
package app.phonetic;

import java.util.HashMap;

public class AzerbaijaniEncoder extends PhoneticEncoder {

    /**
     * The order here sets the codes: x follows h and q follows k, unlike the order of their raw
     * char values.
     */
    public char[] alphabet = new char[]{'a', 'A', 'b', 'B', 'c', 'C', '\u00E7', '\u00C7', 'd',
            'D', 'e', 'E', '\u0259', '\u018F', 'f', 'F', 'g', 'G', '\u011F', '\u011E', 'h', 'H', 'x',
            'X', '\u0131', 'I', 'i', '\u0130', 'j', 'J', 'k', 'K', 'q', 'Q', 'l', 'L', 'm', 'M', 'n',
            'N', 'o', 'O', '\u00F6', '\u00D6', 'p', 'P', 'r', 'R', 's', 'S', '\u015F', '\u015E', 't',
            'T', 'u', 'U', '\u00FC', '\u00DC', 'v', 'V', 'y', 'Y', 'z', 'Z'};

    /**
     * Fills letterCodes, which the inherited encode needs to be non-null. Codes run from base + 0
     * for a to base + 31 for z, that is from 'A' (65) to (char) 96.
     */
    public AzerbaijaniEncoder() {
        letterCodes = new HashMap<>(alphabet.length);
        base = '\u7fff';
        for (int i = 0; i < alphabet.length; i++) {
            if (alphabet[i] < base) {
                base = alphabet[i];
            }
        }
        letterCodes.put('a', (char) (base + 0));
        letterCodes.put('A', (char) (base + 0));
        letterCodes.put('b', (char) (base + 1));
        letterCodes.put('B', (char) (base + 1));
        letterCodes.put('c', (char) (base + 2));
        letterCodes.put('C', (char) (base + 2));
        letterCodes.put('\u00E7', (char) (base + 3));
        letterCodes.put('\u00C7', (char) (base + 3));
        letterCodes.put('d', (char) (base + 4));
        letterCodes.put('D', (char) (base + 4));
        letterCodes.put('e', (char) (base + 5));
        letterCodes.put('E', (char) (base + 5));
        letterCodes.put('\u0259', (char) (base + 6));
        letterCodes.put('\u018F', (char) (base + 6));
        letterCodes.put('f', (char) (base + 7));
        letterCodes.put('F', (char) (base + 7));
        letterCodes.put('g', (char) (base + 8));
        letterCodes.put('G', (char) (base + 8));
        letterCodes.put('\u011F', (char) (base + 9));
        letterCodes.put('\u011E', (char) (base + 9));
        letterCodes.put('h', (char) (base + 10));
        letterCodes.put('H', (char) (base + 10));
        letterCodes.put('x', (char) (base + 11));
        letterCodes.put('X', (char) (base + 11));
        letterCodes.put('\u0131', (char) (base + 12));
        letterCodes.put('I', (char) (base + 12));
        letterCodes.put('i', (char) (base + 13));
        letterCodes.put('\u0130', (char) (base + 13));
        letterCodes.put('j', (char) (base + 14));
        letterCodes.put('J', (char) (base + 14));
        letterCodes.put('k', (char) (base + 15));
        letterCodes.put('K', (char) (base + 15));
        letterCodes.put('q', (char) (base + 16));
        letterCodes.put('Q', (char) (base + 16));
        letterCodes.put('l', (char) (base + 17));
        letterCodes.put('L', (char) (base + 17));
        letterCodes.put('m', (char) (base + 18));
        letterCodes.put('M', (char) (base + 18));
        letterCodes.put('n', (char) (base + 19));
        letterCodes.put('N', (char) (base + 19));
        letterCodes.put('o', (char) (base + 20));
        letterCodes.put('O', (char) (base + 20));
        letterCodes.put('\u00F6', (char) (base + 21));
        letterCodes.put('\u00D6', (char) (base + 21));
        letterCodes.put('p', (char) (base + 22));
        letterCodes.put('P', (char) (base + 22));
        letterCodes.put('r', (char) (base + 23));
        letterCodes.put('R', (char) (base + 23));
        letterCodes.put('s', (char) (base + 24));
        letterCodes.put('S', (char) (base + 24));
        letterCodes.put('\u015F', (char) (base + 25));
        letterCodes.put('\u015E', (char) (base + 25));
        letterCodes.put('t', (char) (base + 26));
        letterCodes.put('T', (char) (base + 26));
        letterCodes.put('u', (char) (base + 27));
        letterCodes.put('U', (char) (base + 27));
        letterCodes.put('\u00FC', (char) (base + 28));
        letterCodes.put('\u00DC', (char) (base + 28));
        letterCodes.put('v', (char) (base + 29));
        letterCodes.put('V', (char) (base + 29));
        letterCodes.put('y', (char) (base + 30));
        letterCodes.put('Y', (char) (base + 30));
        // Letters absent from this table, such as w, pass through encode lowercased and compare by
        // their raw char value, so w (119) sorts after every letter code.
        letterCodes.put('z', (char) (base + 31));
        letterCodes.put('Z', (char) (base + 31));
    }

}
