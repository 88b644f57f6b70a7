package app.phonetic;

import java.util.HashMap;

/**
 * Armenian letters in alphabet order. Each lowercase letter and its uppercase counterpart share a
 * code.
 */
public class ArmenianEncoder extends PhoneticEncoder {

    public char[] alphabet = new char[]{'\u0561', '\u0531', '\u0562', '\u0532', '\u0563',
            '\u0533', '\u0564', '\u0534', '\u0565', '\u0535', '\u0566', '\u0536', '\u0567',
            '\u0537', '\u0568', '\u0538', '\u0569', '\u0539', '\u056A', '\u053A', '\u056B',
            '\u053B', '\u056C', '\u053C', '\u056D', '\u053D', '\u056E', '\u053E', '\u056F',
            '\u053F', '\u0570', '\u0540', '\u0571', '\u0541', '\u0572', '\u0542', '\u0573',
            '\u0543', '\u0574', '\u0544', '\u0575', '\u0545', '\u0576', '\u0546', '\u0577',
            '\u0547', '\u0578', '\u0548', '\u0579', '\u0549', '\u057A', '\u054A', '\u057B',
            '\u054B', '\u057C', '\u054C', '\u057D', '\u054D', '\u057E', '\u054E', '\u057F',
            '\u054F', '\u0580', '\u0550', '\u0581', '\u0551', '\u0582', '\u0552', '\u0583',
            '\u0553', '\u0584', '\u0554', '\u0587', '\u0585', '\u0555', '\u0586', '\u0556'};

    public ArmenianEncoder() {
        letterCodes = new HashMap<>(alphabet.length);
        base = '\u7fff';
        for (int i = 0; i < alphabet.length; i++) {
            if (alphabet[i] < base) {
                base = alphabet[i];
            }
        }
        letterCodes.put('\u0561', (char) (base + 0));
        letterCodes.put('\u0531', (char) (base + 0));
        letterCodes.put('\u0562', (char) (base + 1));
        letterCodes.put('\u0532', (char) (base + 1));
        letterCodes.put('\u0563', (char) (base + 2));
        letterCodes.put('\u0533', (char) (base + 2));
        letterCodes.put('\u0564', (char) (base + 3));
        letterCodes.put('\u0534', (char) (base + 3));
        letterCodes.put('\u0565', (char) (base + 4));
        letterCodes.put('\u0535', (char) (base + 4));
        letterCodes.put('\u0566', (char) (base + 5));
        letterCodes.put('\u0536', (char) (base + 5));
        letterCodes.put('\u0567', (char) (base + 6));
        letterCodes.put('\u0537', (char) (base + 6));
        letterCodes.put('\u0568', (char) (base + 7));
        letterCodes.put('\u0538', (char) (base + 7));
        letterCodes.put('\u0569', (char) (base + 8));
        letterCodes.put('\u0539', (char) (base + 8));
        letterCodes.put('\u056A', (char) (base + 9));
        letterCodes.put('\u053A', (char) (base + 9));
        letterCodes.put('\u056B', (char) (base + 10));
        letterCodes.put('\u053B', (char) (base + 10));
        letterCodes.put('\u056C', (char) (base + 11));
        letterCodes.put('\u053C', (char) (base + 11));
        letterCodes.put('\u056D', (char) (base + 12));
        letterCodes.put('\u053D', (char) (base + 12));
        letterCodes.put('\u056E', (char) (base + 13));
        letterCodes.put('\u053E', (char) (base + 13));
        letterCodes.put('\u056F', (char) (base + 14));
        letterCodes.put('\u053F', (char) (base + 14));
        letterCodes.put('\u0570', (char) (base + 15));
        letterCodes.put('\u0540', (char) (base + 15));
        letterCodes.put('\u0571', (char) (base + 16));
        letterCodes.put('\u0541', (char) (base + 16));
        letterCodes.put('\u0572', (char) (base + 17));
        letterCodes.put('\u0542', (char) (base + 17));
        letterCodes.put('\u0573', (char) (base + 18));
        letterCodes.put('\u0543', (char) (base + 18));
        letterCodes.put('\u0574', (char) (base + 19));
        letterCodes.put('\u0544', (char) (base + 19));
        letterCodes.put('\u0575', (char) (base + 20));
        letterCodes.put('\u0545', (char) (base + 20));
        letterCodes.put('\u0576', (char) (base + 21));
        letterCodes.put('\u0546', (char) (base + 21));
        letterCodes.put('\u0577', (char) (base + 22));
        letterCodes.put('\u0547', (char) (base + 22));
        letterCodes.put('\u0578', (char) (base + 23));
        letterCodes.put('\u0548', (char) (base + 23));
        letterCodes.put('\u0579', (char) (base + 24));
        letterCodes.put('\u0549', (char) (base + 24));
        letterCodes.put('\u057A', (char) (base + 25));
        letterCodes.put('\u054A', (char) (base + 25));
        letterCodes.put('\u057B', (char) (base + 26));
        letterCodes.put('\u054B', (char) (base + 26));
        letterCodes.put('\u057C', (char) (base + 27));
        letterCodes.put('\u054C', (char) (base + 27));
        letterCodes.put('\u057D', (char) (base + 28));
        letterCodes.put('\u054D', (char) (base + 28));
        letterCodes.put('\u057E', (char) (base + 29));
        letterCodes.put('\u054E', (char) (base + 29));
        letterCodes.put('\u057F', (char) (base + 30));
        letterCodes.put('\u054F', (char) (base + 30));
        letterCodes.put('\u0580', (char) (base + 31));
        letterCodes.put('\u0550', (char) (base + 31));
        letterCodes.put('\u0581', (char) (base + 32));
        letterCodes.put('\u0551', (char) (base + 32));
        letterCodes.put('\u0582', (char) (base + 33));
        letterCodes.put('\u0552', (char) (base + 33));
        letterCodes.put('\u0583', (char) (base + 34));
        letterCodes.put('\u0553', (char) (base + 34));
        letterCodes.put('\u0584', (char) (base + 35));
        letterCodes.put('\u0554', (char) (base + 35));
        letterCodes.put('\u0587', (char) (base + 36));
        letterCodes.put('\u0585', (char) (base + 37));
        letterCodes.put('\u0555', (char) (base + 37));
        letterCodes.put('\u0586', (char) (base + 38));
        letterCodes.put('\u0556', (char) (base + 38));
    }

    @Override
    public String encode(String input) {
        StringBuilder encoded = new StringBuilder();
        int limit = input.length();
        // As in the base encoder, except that one two-character sequence is collapsed into a
        // single code.
        for (int i = 0; i < limit; i++) {
            Character letter = input.charAt(i);
            Character code = '\0';
            if (letterCodes.containsKey(letter)) {
                code = letterCodes.get(letter);
                // The pair \u0565 or \u0535 + \u0582 shares the code of the ligature \u0587
                switch (letter) {
                    case '\u0565':
                    case '\u0535':
                        if (i + 1 < limit) {
                            Character next = input.charAt(i + 1);
                            if (next == '\u0582') {
                                code = (char) (base + 36);
                                i++;
                            }
                        }
                        break;
                }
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
