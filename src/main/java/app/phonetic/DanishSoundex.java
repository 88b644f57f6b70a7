/*
 * Maps Danish letters to code characters, folding case and merging É into E. The constructor
 * derives base from alphabet and fills the inherited codes map with base plus a slot number.
 * encode rewrites a word one character at a time, turning the pair "aa" into the code of å.
 * Characters outside the table go to the inherited punctuationCodes map or are lower-cased. encode
 * relies on codes and base from the constructor.
 */
package app.phonetic;

import java.util.HashMap;

/**
 * Soundex for Danish language 
 *
 */
public class DanishSoundex extends PhoneticEncoder {

    /**
     * Read only to find its smallest character, 'A', which becomes base. Field initializers run
     * before the constructor body, so the array is filled when the scan runs.
     */
    public char[] alphabet = new char[] {
        'A','a','B','b','C','c','D','d','E','e',
        'É','é','F','f','G','g','H','h','I','i',
        'J','j','K','k','L','l','M','m','N','n',
        'O','o','P','p','Q','q','R','r','S','s',
        'T','t','U','u','V','v','W','w','X','x',
        'Y','y','Z','z','Æ','æ','Ø','ø','Å','å'
    };
    
    public DanishSoundex() {
        // alphabet initialization
        codes = letterCodes = new HashMap<>(alphabet.length);
        // The sentinel lies above every alphabet character, so the first comparison replaces it.
        base = '\u7fff';
        for (int i=0; i<alphabet.length; i++) {
            if (alphabet[i]<base) {
                base = alphabet[i];
            }
        }
        // Slots run from 0 to 28 in alphabetical order, so with base 'A' each plain Latin letter
        // maps to its own upper-case form, e.g. b to 'B'.
        codes.put('A',  (char) (base+ 0));
        codes.put('a',  (char) (base+ 0));
        codes.put('B',  (char) (base+ 1));
        codes.put('b',  (char) (base+ 1));
        codes.put('C',  (char) (base+ 2));
        codes.put('c',  (char) (base+ 2));
        codes.put('D',  (char) (base+ 3));
        codes.put('d',  (char) (base+ 3));
        codes.put('E',  (char) (base+ 4));
        codes.put('e',  (char) (base+ 4));
        codes.put('É',  (char) (base+ 4));
        codes.put('é',  (char) (base+ 4));
        codes.put('F',  (char) (base+ 5));
        codes.put('f',  (char) (base+ 5));
        codes.put('G',  (char) (base+ 6));
        codes.put('g',  (char) (base+ 6));
        codes.put('H',  (char) (base+ 7));
        codes.put('h',  (char) (base+ 7));
        codes.put('I',  (char) (base+ 8));
        codes.put('i',  (char) (base+ 8));
        codes.put('J',  (char) (base+ 9));
        codes.put('j',  (char) (base+ 9));
        codes.put('K',  (char) (base+10));
        codes.put('k',  (char) (base+10));
        codes.put('L',  (char) (base+11));
        codes.put('l',  (char) (base+11));
        codes.put('M',  (char) (base+12));
        codes.put('m',  (char) (base+12));
        codes.put('N',  (char) (base+13));
        codes.put('n',  (char) (base+13));
        codes.put('O',  (char) (base+14));
        codes.put('o',  (char) (base+14));
        codes.put('P',  (char) (base+15));
        codes.put('p',  (char) (base+15));
        codes.put('Q',  (char) (base+16));
        codes.put('q',  (char) (base+16));
        codes.put('R',  (char) (base+17));
        codes.put('r',  (char) (base+17));
        codes.put('S',  (char) (base+18));
        codes.put('s',  (char) (base+18));
        codes.put('T',  (char) (base+19));
        codes.put('t',  (char) (base+19));
        codes.put('U',  (char) (base+20));
        codes.put('u',  (char) (base+20));
        codes.put('V',  (char) (base+21));
        codes.put('v',  (char) (base+21));
        codes.put('W',  (char) (base+22));
        codes.put('w',  (char) (base+22));
        codes.put('X',  (char) (base+23));
        codes.put('x',  (char) (base+23));
        codes.put('Y',  (char) (base+24));
        codes.put('y',  (char) (base+24));
        codes.put('Z',  (char) (base+25));
        codes.put('z',  (char) (base+25));
        // Æ, Ø and Å take slots 26 to 28, beyond Z, so they never collide with Latin letters.
        codes.put('Æ',  (char) (base+26));
        codes.put('æ',  (char) (base+26));
        codes.put('Ø',  (char) (base+27));
        codes.put('ø',  (char) (base+27));
        codes.put('Å',  (char) (base+28));
        codes.put('å',  (char) (base+28));
    }
    
    @Override
    public String encode(String srcWord) {
        // Holds one code per letter, per merged "aa" pair, or per other character.
        StringBuilder builder = new StringBuilder();
        char dstChar = '\0';
        
        //convert all chars
        int l =srcWord.length();
        int i=0;
        while (i<l) {
            char srcChar = srcWord.charAt(i);
            if (codes.containsKey(srcChar)) {
                // soundex alphabet
                dstChar = codes.get(srcChar);
                // Only A and a can start a pair. Otherwise the single-letter code read just above
                // stays.
                switch (srcChar) {
                    case 'A':
                        // Upper-case A merges with a following A or a, but lower-case a below
                        // merges only with a. So "aA" stays as two codes.
                        if (((i+1)<l) && ((srcWord.charAt(i+1)=='A') || (srcWord.charAt(i+1)=='a'))) {
                            dstChar = (char) (base+28);
                            i++;
                        }
                        break;
                    case 'a':
                        // Example: "haar" gives h, then a followed by a gives base+28 and skips
                        // the second a, then r. That is the same output as "hår".
                        if (((i+1)<l) && (srcWord.charAt(i+1)=='a')) {
                            dstChar = (char) (base+28);
                            i++;
                        }
                        break;
                }     
            } else if (punctuationCodes.containsKey(srcChar)) {
                // Only characters missing from the letter table reach here. punctuationCodes is
                // inherited and not filled by this class.
                dstChar = punctuationCodes.get(srcChar);
            } else {
                // other chars are kept lower-cased
                dstChar = Character.toLowerCase(srcChar);
            }
            // One character is appended per pass, so the result is never longer than srcWord.
            builder.append(dstChar);
            i++;
        }      

        return builder.toString();
    }
}
