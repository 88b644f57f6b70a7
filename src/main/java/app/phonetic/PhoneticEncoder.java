/*
 * Provides the shared parts of the language-specific sort encoders. It builds a punctuation table
 * here, and each subclass supplies a letter table. encode maps text char by char, and difference
 * compares two strings by their encodings.
 */
package app.phonetic;

import java.util.HashMap;

public abstract class PhoneticEncoder {

    /**
     * Set by subclasses to the lowest char in their alphabet; their letter codes are offsets from
     * it.
     */
    public char base;
    public char[] punctuation = new char[]{'\'', '\u2019', '-', ' ', '&', '.', '/', '!', '@',
            '#', '$', '%', '^', '*', '(', ')', '_', '=', '+', '[', ']', '{', '}', '\\', '|', ';',
            ':', '\"', ',', '<', '>'};
    public HashMap<Character, Character> punctuationCodes = null;
    public HashMap<Character, Character> letterCodes = null, codes;

    public PhoneticEncoder() {
        // Each punctuation char maps to its array index, so the apostrophe is 0 and the space is
        // 3; this runs before any subclass constructor.
        punctuationCodes = new HashMap<>(punctuation.length);
        for (int i = 0; i < punctuation.length; i++) {
            punctuationCodes.put(punctuation[i], (char) i);
        }
    }

    /**
     * Returns a compareTo-style result: the difference of the first unequal codes, or else the
     * length difference. With the Albanian encoder, "ab" against "ac" gives -1, and "ab" against
     * "abc" also gives -1.
     */
    public int difference(String string1, String string2) {
        String encoded1 = encode(string1);
        String encoded2 = encode(string2);
        int length1 = encoded1.length();
        int length2 = encoded2.length();
        int length = Math.min(length1, length2);
        int i, j = 0, k = 0;
        for (i = length; i-- != 0; ) {
            if (encoded1.charAt(j++) != encoded2.charAt(k++)) {
                // j and k have already moved past the mismatch, so they are stepped back to read
                // it.
                return encoded1.charAt(--j) - encoded2.charAt(--k);
            }
        }
        return length1 - length2;
    }

    public String encode(String input) {
        StringBuilder encoded = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            Character letter = input.charAt(i);
            Character code = '\0';
            // letterCodes is still null here unless a subclass constructor has set it.
            if (letterCodes.containsKey(letter)) {
                code = letterCodes.get(letter);
            } else if (punctuationCodes.containsKey(letter)) {
                code = punctuationCodes.get(letter);
            } else {
                code = Character.toLowerCase(letter);
            }
            encoded.append(code);
        }
        return encoded.toString();
    }

}
