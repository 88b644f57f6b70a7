/*
 * Maps each Croatian letter, in either case, to one code character so that case differences
 * vanish, then rewrites a word character by character with that table. The constructor sets base
 * to the smallest character in alphabet and fills the inherited codes map with base plus a slot
 * number. encode reads codes and base, folds the digraphs dž, lj and nj into slots of their own,
 * and sends anything else to the inherited punctuationCodes map or lower-cases it. The constructor
 * must have run before encode, since both values come from it.
 */
package app.phonetic;

import java.util.HashMap;

/**
 * Soundex for croatian language 
 *
 */
public class CroatianSoundex extends PhoneticEncoder {

    /**
     * Only the smallest character here is used, to fix base; the code table below is written out
     * by hand. Field initializers run before the constructor body, so the array is already filled
     * when the loop scans it.
     */
    public char[] alphabet = new char[] {
        'a', 'A', 'b', 'B', 'c', 'C', 
        'č', 'Č', 'ć', 'Ć', 'd', 'D', 
        'đ', 'Đ', 'e', 'E', 'f', 'F', 
        'g', 'G', 'h', 'H', 'i', 'I', 
        'j', 'J', 'k', 'K', 'l', 'L', 
        'm', 'M', 'n', 'N', 'o', 'O', 
        'p', 'P', 'r', 'R', 's', 'S', 
        'š', 'Š', 't', 'T', 'u', 'U', 
        'v', 'V', 'z', 'Z', 'ž', 'Ž'
    };

    public CroatianSoundex() {
        // alphabet initialization
        codes = letterCodes = new HashMap<>(alphabet.length);
        // Starts above every character in alphabet so the first comparison replaces it. Upper-case
        // Latin letters sort below lower-case and accented ones, so the scan ends at 'A'.
        base = '\u7fff';
        for (int i=0; i<alphabet.length; i++) {
            if (alphabet[i]<base) {
                base = alphabet[i];
            }
        }
        // With base 'A', b gets 'A'+1, which is 'B', and the slots run from 0 to 29. Slots 6, 16
        // and 19 are left out of the map and are only assigned by encode, to dž, lj and nj.
        codes.put('a', (char) (base + 0));
        codes.put('A', (char) (base + 0));
        codes.put('b', (char) (base + 1));
        codes.put('B', (char) (base + 1));
        codes.put('c', (char) (base + 2));
        codes.put('C', (char) (base + 2));
        codes.put('č', (char) (base + 3));
        codes.put('Č', (char) (base + 3));
        codes.put('ć', (char) (base + 4));
        codes.put('Ć', (char) (base + 4));
        codes.put('d', (char) (base + 5));
        codes.put('D', (char) (base + 5));
        // dž
        codes.put('đ', (char) (base + 7));
        codes.put('Đ', (char) (base + 7));
        codes.put('e', (char) (base + 8));
        codes.put('E', (char) (base + 8));
        codes.put('f', (char) (base + 9));
        codes.put('F', (char) (base + 9));
        codes.put('g', (char) (base +10));
        codes.put('G', (char) (base +10));
        codes.put('h', (char) (base +11));
        codes.put('H', (char) (base +11));
        codes.put('i', (char) (base +12));
        codes.put('I', (char) (base +12));
        codes.put('j', (char) (base +13));
        codes.put('J', (char) (base +13));
        codes.put('k', (char) (base +14));
        codes.put('K', (char) (base +14));
        codes.put('l', (char) (base +15));
        codes.put('L', (char) (base +15));
        // lj
        codes.put('m', (char) (base +17));
        codes.put('M', (char) (base +17));
        codes.put('n', (char) (base +18));
        codes.put('N', (char) (base +18));
        // nj
        codes.put('o', (char) (base +20));
        codes.put('O', (char) (base +20));
        codes.put('p', (char) (base +21));
        codes.put('P', (char) (base +21));
        codes.put('r', (char) (base +22));
        codes.put('R', (char) (base +22));
        codes.put('s', (char) (base +23));
        codes.put('S', (char) (base +23));
        codes.put('š', (char) (base +24));
        codes.put('Š', (char) (base +24));
        codes.put('t', (char) (base +25));
        codes.put('T', (char) (base +25));
        codes.put('u', (char) (base +26));
        codes.put('U', (char) (base +26));
        codes.put('v', (char) (base +27));
        codes.put('V', (char) (base +27));
        codes.put('z', (char) (base +28));
        codes.put('Z', (char) (base +28));
        codes.put('ž', (char) (base +29));
        codes.put('Ž', (char) (base +29));
    }
    
    @Override
    public String encode(String srcWord) {
        StringBuilder builder = new StringBuilder();
        // Keeps one code per step, whether from a single letter, a digraph, punctuation or the
        // lower-case fallback.
        char dstChar = '\0';
        
        //convert all chars
        int l =srcWord.length();
        int i=0;
        while(i<l) {
            char srcChar = srcWord.charAt(i);
            if (codes.containsKey(srcChar)) {
                // soundex alphabet
                dstChar = codes.get(srcChar);
                // The single-letter code is set before the digraph check, so it stays when the
                // next character does not complete a pair. On a match the extra i++ combines with
                // the loop's own increment to consume the second letter.
                switch (srcChar) {
                    case 'd':
                        // Lower-case d pairs only with lower-case ž, while upper-case D below also
                        // accepts Ž. So "Dž" and "DŽ" give one code, but "dŽ" gives two.
                        if (((i+1)<l) && (srcWord.charAt(i+1)=='ž')) {
                            // dž
                            dstChar = (char) (base + 6);
                            i++;
                        }
                        break;
                    case 'l':
                        // Example: in "ljubav", l is followed by j, so the first output character
                        // is base+16 and j is skipped. Six characters give five codes.
                        if (((i+1)<l) && (srcWord.charAt(i+1)=='j')) {
                            // lj
                            dstChar = (char) (base + 16);
                            i++;
                        }
                        break;
                    case 'n':
                        if (((i+1)<l) && (srcWord.charAt(i+1)=='j')) {
                            // nj
                            dstChar = (char) (base + 19);
                            i++;
                        }
                        break;
                    case 'D':
                        if (((i+1)<l) && ((srcWord.charAt(i+1)=='ž') || (srcWord.charAt(i+1)=='Ž'))) {
                            // dž
                            dstChar = (char) (base + 6);
                            i++;
                        }
                        break;
                    case 'L':
                        if (((i+1)<l) && ((srcWord.charAt(i+1)=='j') || (srcWord.charAt(i+1)=='J'))) {
                            // lj
                            dstChar = (char) (base + 16);
                            i++;
                        }
                        break;
                    case 'N':
                        if (((i+1)<l) && ((srcWord.charAt(i+1)=='j') || (srcWord.charAt(i+1)=='J'))) {
                            // nj
                            dstChar = (char) (base + 19);
                            i++;
                        }
                        break;
                }     
            } else if (punctuationCodes.containsKey(srcChar)) {
                // Reached only by characters that are missing from the letter table. The class
                // reads punctuationCodes but never fills it.
                dstChar = punctuationCodes.get(srcChar);
            } else {
                // other chars are kept lower-cased
                dstChar = Character.toLowerCase(srcChar);
            }
            // Exactly one character is appended per pass, so the result is never longer than
            // srcWord.
            builder.append(dstChar);
            i++;
        }      

        return builder.toString();
    }
    
}
