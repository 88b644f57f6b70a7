/*
 * Turns Albanian text into a string of sort codes so that PhoneticEncoder.difference compares
 * words by their place in the alphabet rather than by raw character value. The constructor fills
 * letterCodes with one code per letter. Uppercase and lowercase forms get the same value, and gaps
 * are left in the numbering for the two-letter letters. encode then walks the input and looks up
 * each character; when it sees a digraph it emits the gap code and skips the second letter.
 * Punctuation goes through the inherited punctuationCodes table, and any other character is only
 * lowercased.
 */
package app.phonetic;

import java.util.HashMap;

public class AlbanianEncoder extends PhoneticEncoder {

    /**
     * Lists every single-character letter the constructor maps, and the constructor reads it only
     * to find the smallest char, which becomes base. Field initializers run after the
     * PhoneticEncoder constructor and before this constructor's body, so the array is already
     * filled when the loop reads it.
     */
    public char[] alphabet = new char[]{'a', 'A', 'b', 'B', 'c', 'C', '\u00E7', '\u00C7', 'd',
            'D', 'e', 'E', '\u00EB', '\u00CB', 'f', 'F', 'g', 'G', 'h', 'H', 'i', 'I', 'j', 'J',
            'k', 'K', 'l', 'L', 'm', 'M', 'n', 'N', 'o', 'O', 'p', 'P', 'q', 'Q', 'r', 'R', 's', 'S',
            't', 'T', 'u', 'U', 'v', 'V', 'x', 'X', 'y', 'Y', 'z', 'Z'};

    public AlbanianEncoder() {
        letterCodes = new HashMap<>(alphabet.length);
        base = '\u7fff';
        for (int i = 0; i < alphabet.length; i++) {
            if (alphabet[i] < base) {
                base = alphabet[i];
            }
        }
        // a
        letterCodes.put('a', (char) (base + 0));
        letterCodes.put('A', (char) (base + 0));
        // b
        letterCodes.put('b', (char) (base + 1));
        letterCodes.put('B', (char) (base + 1));
        // c
        letterCodes.put('c', (char) (base + 2));
        letterCodes.put('C', (char) (base + 2));
        // \u00E7
        letterCodes.put('\u00E7', (char) (base + 3));
        letterCodes.put('\u00C7', (char) (base + 3));
        // d
        letterCodes.put('d', (char) (base + 4));
        letterCodes.put('D', (char) (base + 4));
        // dh -- handled in encode
        // e
        letterCodes.put('e', (char) (base + 6));
        letterCodes.put('E', (char) (base + 6));
        // \u00EB
        letterCodes.put('\u00EB', (char) (base + 7));
        letterCodes.put('\u00CB', (char) (base + 7));
        // f
        letterCodes.put('f', (char) (base + 8));
        letterCodes.put('F', (char) (base + 8));
        // g
        letterCodes.put('g', (char) (base + 9));
        letterCodes.put('G', (char) (base + 9));
        // gj -- handled in encode
        // h
        letterCodes.put('h', (char) (base + 11));
        letterCodes.put('H', (char) (base + 11));
        // i
        letterCodes.put('i', (char) (base + 12));
        letterCodes.put('I', (char) (base + 12));
        // j
        letterCodes.put('j', (char) (base + 13));
        letterCodes.put('J', (char) (base + 13));
        // k
        letterCodes.put('k', (char) (base + 14));
        letterCodes.put('K', (char) (base + 14));
        // l
        letterCodes.put('l', (char) (base + 15));
        letterCodes.put('L', (char) (base + 15));
        // ll -- handled in encode
        // m
        letterCodes.put('m', (char) (base + 17));
        letterCodes.put('M', (char) (base + 17));
        // n
        letterCodes.put('n', (char) (base + 18));
        letterCodes.put('N', (char) (base + 18));
        // nj -- handled in encode
        // o
        letterCodes.put('o', (char) (base + 20));
        letterCodes.put('O', (char) (base + 20));
        // p
        letterCodes.put('p', (char) (base + 21));
        letterCodes.put('P', (char) (base + 21));
        // q
        letterCodes.put('q', (char) (base + 22));
        letterCodes.put('Q', (char) (base + 22));
        // r
        letterCodes.put('r', (char) (base + 23));
        letterCodes.put('R', (char) (base + 23));
        // rr -- handled in encode
        // s
        letterCodes.put('s', (char) (base + 25));
        letterCodes.put('S', (char) (base + 25));
        // sh -- handled in encode
        // t
        letterCodes.put('t', (char) (base + 27));
        letterCodes.put('T', (char) (base + 27));
        // th -- handled in encode
        // u
        letterCodes.put('u', (char) (base + 29));
        letterCodes.put('U', (char) (base + 29));
        // v
        letterCodes.put('v', (char) (base + 30));
        letterCodes.put('V', (char) (base + 30));
        // x
        letterCodes.put('x', (char) (base + 31));
        letterCodes.put('X', (char) (base + 31));
        // xh -- handled in encode
        // y
        letterCodes.put('y', (char) (base + 33));
        letterCodes.put('Y', (char) (base + 33));
        // z
        letterCodes.put('z', (char) (base + 34));
        letterCodes.put('Z', (char) (base + 34));
        // zh -- handled in encode
    }

    /**
     * Reads the input left to right and emits one code per single letter or digraph, so the result
     * can be shorter than the input. For example "Shtëpi" gives base + 26 for Sh, then base + 27,
     * base + 7, base + 21 and base + 12, which is five chars for six letters.
     */
    @Override
    public String encode(String input) {
        StringBuilder encoded = new StringBuilder();
        int limit = input.length();
        for (int i = 0; i < limit; i++) {
            Character letter = input.charAt(i);
            Character code = '\0';
            // The letter table is checked before punctuation, so a char present in both would take
            // its letter code; the digraph switch runs only for mapped letters.
            if (letterCodes.containsKey(letter)) {
                code = letterCodes.get(letter);
                // Digraphs get their own code and consume the following letter;
                // after a lowercase first letter only a lowercase second letter counts
                switch (letter) {
                    case 'd':
                        // The bounds test keeps a d at the very end of the input from reading past
                        // it; such a d keeps its plain code base + 4.
                        if (i + 1 < limit) {
                            Character next = input.charAt(i + 1);
                            if (next == 'h') {
                                code = (char) (base + 5);
                                // Advancing i here, together with the loop's own i++, skips the h
                                // so it is not encoded a second time as base + 11.
                                i++;
                            }
                        }
                        break;
                    case 'D':
                        if (i + 1 < limit) {
                            Character next = input.charAt(i + 1);
                            // An uppercase first letter accepts either case for the second, so
                            // "DH" and "Dh" both give base + 5. "dH" instead gives base + 4
                            // followed by base + 11 for the H.
                            if (next == 'H' || next == 'h') {
                                code = (char) (base + 5);
                                i++;
                            }
                        }
                        break;
                    case 'g':
                        if (i + 1 < limit) {
                            Character next = input.charAt(i + 1);
                            if (next == 'j') {
                                code = (char) (base + 10);
                                i++;
                            }
                        }
                        break;
                    case 'G':
                        if (i + 1 < limit) {
                            Character next = input.charAt(i + 1);
                            if (next == 'J' || next == 'j') {
                                code = (char) (base + 10);
                                i++;
                            }
                        }
                        break;
                    case 'l':
                        if (i + 1 < limit) {
                            Character next = input.charAt(i + 1);
                            if (next == 'l') {
                                // Pairs are taken greedily from the left, so "lll" gives base + 16
                                // for the first two letters and then base + 15 for the last one.
                                code = (char) (base + 16);
                                i++;
                            }
                        }
                        break;
                    case 'L':
                        if (i + 1 < limit) {
                            Character next = input.charAt(i + 1);
                            if (next == 'l' || next == 'L') {
                                code = (char) (base + 16);
                                i++;
                            }
                        }
                        break;
                    case 'n':
                        if (i + 1 < limit) {
                            Character next = input.charAt(i + 1);
                            if (next == 'j') {
                                code = (char) (base + 19);
                                i++;
                            }
                        }
                        break;
                    case 'N':
                        if (i + 1 < limit) {
                            Character next = input.charAt(i + 1);
                            if (next == 'J' || next == 'j') {
                                code = (char) (base + 19);
                                i++;
                            }
                        }
                        break;
                    case 'r':
                        if (i + 1 < limit) {
                            Character next = input.charAt(i + 1);
                            if (next == 'r') {
                                code = (char) (base + 24);
                                i++;
                            }
                        }
                        break;
                    case 'R':
                        if (i + 1 < limit) {
                            Character next = input.charAt(i + 1);
                            if (next == 'r' || next == 'R') {
                                code = (char) (base + 24);
                                i++;
                            }
                        }
                        break;
                    case 's':
                        if (i + 1 < limit) {
                            Character next = input.charAt(i + 1);
                            if (next == 'h') {
                                code = (char) (base + 26);
                                i++;
                            }
                        }
                        break;
                    case 'S':
                        if (i + 1 < limit) {
                            Character next = input.charAt(i + 1);
                            if (next == 'h' || next == 'H') {
                                code = (char) (base + 26);
                                i++;
                            }
                        }
                        break;
                    case 't':
                        if (i + 1 < limit) {
                            Character next = input.charAt(i + 1);
                            if (next == 'h') {
                                code = (char) (base + 28);
                                i++;
                            }
                        }
                        break;
                    case 'T':
                        if (i + 1 < limit) {
                            Character next = input.charAt(i + 1);
                            if (next == 'h' || next == 'H') {
                                code = (char) (base + 28);
                                i++;
                            }
                        }
                        break;
                    case 'x':
                        if (i + 1 < limit) {
                            Character next = input.charAt(i + 1);
                            if (next == 'h') {
                                code = (char) (base + 32);
                                i++;
                            }
                        }
                        break;
                    case 'X':
                        if (i + 1 < limit) {
                            Character next = input.charAt(i + 1);
                            if (next == 'h' || next == 'H') {
                                code = (char) (base + 32);
                                i++;
                            }
                        }
                        break;
                    case 'z':
                        if (i + 1 < limit) {
                            Character next = input.charAt(i + 1);
                            if (next == 'h') {
                                code = (char) (base + 35);
                                i++;
                            }
                        }
                        break;
                    case 'Z':
                        if (i + 1 < limit) {
                            Character next = input.charAt(i + 1);
                            if (next == 'h' || next == 'H') {
                                code = (char) (base + 35);
                                i++;
                            }
                        }
                        break;
                }
            } else if (punctuationCodes.containsKey(letter)) {
                code = punctuationCodes.get(letter);
            } else {
                // Characters outside both tables, such as digits or w, are kept as their lowercase
                // form and take part in comparisons by their own char value.
                code = Character.toLowerCase(letter);
            }
            encoded.append(code);
        }
        return encoded.toString();
    }

}
