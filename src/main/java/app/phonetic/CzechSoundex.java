/*
 * Maps Czech letters to code characters, folding case and most accents: á, ď, é, ě, í, ň, ó, ť, ú,
 * ů and ý share the slot of their plain letter. č, ř, š and ž keep slots of their own. The
 * constructor derives base from alphabet and fills the inherited codes map. encode walks the word,
 * merges "ch" into the reserved slot 9, and sends unknown characters to the inherited
 * punctuationCodes map or lower-cases them. encode depends on the constructor having set codes and
 * base.
 */
package app.phonetic;

import java.util.HashMap;

/**
 * Soundex for Czech language 
 *
 */
public class CzechSoundex extends PhoneticEncoder {

    /**
     * Read only to find the smallest character, which becomes base. Field initializers run before
     * the constructor body, so the array is ready for that scan.
     */
    public char[] alphabet = new char[] {
        'a','A','á','Á','b','B','c','C','č','Č','d','D','ď','Ď','e','E',
        'é','É','ě','Ě','f','F','g','G','h','H','i','I','í','Í','j','J',
        'k','K','l','L','m','M','n','N','ň','Ň','o','O','ó','Ó','p','P',
        'q','Q','r','R','ř','Ř','s','S','š','Š','t','T','ť','Ť','u','U',
        'ú','Ú','ů','Ů','v','V','w','W','x','X','y','Y','ý','Ý','z','Z',
        'ž','Ž'
    };
    
    public CzechSoundex() {
        // alphabet initialization
        codes = letterCodes = new HashMap<>(alphabet.length);
        // The sentinel is above every character in alphabet, so the scan ends at the lowest one,
        // 'A'.
        base = '\u7fff';
        for (int i=0; i<alphabet.length; i++) {
            if (alphabet[i]<base) {
                base = alphabet[i];
            }
        }
        // Codes are base plus a slot from 0 to 30. With base 'A', both á and a become 'A'+0, so
        // "máma" and "mama" encode alike.
        codes.put('a',  (char) (base+ 0));
        codes.put('A',  (char) (base+ 0));
        codes.put('á',  (char) (base+ 0));
        codes.put('Á',  (char) (base+ 0));
        codes.put('b',  (char) (base+ 1));
        codes.put('B',  (char) (base+ 1));
        codes.put('c',  (char) (base+ 2));
        codes.put('C',  (char) (base+ 2));
        codes.put('č',  (char) (base+ 3));
        codes.put('Č',  (char) (base+ 3));
        codes.put('d',  (char) (base+ 4));
        codes.put('D',  (char) (base+ 4));
        codes.put('ď',  (char) (base+ 4));
        codes.put('Ď',  (char) (base+ 4));
        codes.put('e',  (char) (base+ 5));
        codes.put('E',  (char) (base+ 5));
        codes.put('é',  (char) (base+ 5));
        codes.put('É',  (char) (base+ 5));
        codes.put('ě',  (char) (base+ 5));
        codes.put('Ě',  (char) (base+ 5));
        codes.put('f',  (char) (base+ 6));
        codes.put('F',  (char) (base+ 6));
        codes.put('g',  (char) (base+ 7));
        codes.put('G',  (char) (base+ 7));
        codes.put('h',  (char) (base+ 8));
        codes.put('H',  (char) (base+ 8));
        // ch
        codes.put('i',  (char) (base+10));
        codes.put('I',  (char) (base+10));
        codes.put('í',  (char) (base+10));
        codes.put('Í',  (char) (base+10));
        codes.put('j',  (char) (base+11));
        codes.put('J',  (char) (base+11));
        codes.put('k',  (char) (base+12));
        codes.put('K',  (char) (base+12));
        codes.put('l',  (char) (base+13));
        codes.put('L',  (char) (base+13));
        codes.put('m',  (char) (base+14));
        codes.put('M',  (char) (base+14));
        codes.put('n',  (char) (base+15));
        codes.put('N',  (char) (base+15));
        codes.put('ň',  (char) (base+15));
        codes.put('Ň',  (char) (base+15));
        codes.put('o',  (char) (base+16));
        codes.put('O',  (char) (base+16));
        codes.put('ó',  (char) (base+16));
        codes.put('Ó',  (char) (base+16));
        codes.put('p',  (char) (base+17));
        codes.put('P',  (char) (base+17));
        codes.put('q',  (char) (base+18));
        codes.put('Q',  (char) (base+18));
        codes.put('r',  (char) (base+19));
        codes.put('R',  (char) (base+19));
        codes.put('ř',  (char) (base+20));
        codes.put('Ř',  (char) (base+20));
        codes.put('s',  (char) (base+21));
        codes.put('S',  (char) (base+21));
        codes.put('š',  (char) (base+22));
        codes.put('Š',  (char) (base+22));
        codes.put('t',  (char) (base+23));
        codes.put('T',  (char) (base+23));
        codes.put('ť',  (char) (base+23));
        codes.put('Ť',  (char) (base+23));
        codes.put('u',  (char) (base+24));
        codes.put('U',  (char) (base+24));
        codes.put('ú',  (char) (base+24));
        codes.put('Ú',  (char) (base+24));
        codes.put('ů',  (char) (base+24));
        codes.put('Ů',  (char) (base+24));
        codes.put('v',  (char) (base+25));
        codes.put('V',  (char) (base+25));
        codes.put('w',  (char) (base+26));
        codes.put('W',  (char) (base+26));
        codes.put('x',  (char) (base+27));
        codes.put('X',  (char) (base+27));
        codes.put('y',  (char) (base+28));
        codes.put('Y',  (char) (base+28));
        codes.put('ý',  (char) (base+28));
        codes.put('Ý',  (char) (base+28));
        codes.put('z',  (char) (base+29));
        codes.put('Z',  (char) (base+29));
        codes.put('ž',  (char) (base+30));
        codes.put('Ž',  (char) (base+30));
        
    }
    
    @Override
    public String encode(String srcWord) {
        // The result gets one character per letter, per "ch" pair, or per other character.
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
                // Only c and C start a pair. The plain code from the map stays unless the next
                // character is h.
                switch (srcChar) {
                    case 'c':
                        // Example: "chata" has c followed by h, so it yields base+9, and the extra
                        // i++ skips h. Five characters give four codes.
                        if (((i+1)<l) && (srcWord.charAt(i+1)=='h')) {
                            dstChar = (char) (base +9);
                            i++;
                        }
                        break;

                    case 'C':
                        // Upper-case C accepts h or H, but lower-case c above accepts only h. So
                        // "cH" stays as two codes.
                        if (((i+1)<l) && ((srcWord.charAt(i+1)=='h') || (srcWord.charAt(i+1)=='H'))) {
                            dstChar = (char) (base +9);
                            i++;
                        }
                        break;
                }     
            } else if (punctuationCodes.containsKey(srcChar)) {
                // Reached only by characters outside the letter table. punctuationCodes is
                // inherited and is not filled here.
                dstChar = punctuationCodes.get(srcChar);
            } else {
                // other chars are kept lower-cased
                dstChar = Character.toLowerCase(srcChar);
            }
            // One character is appended per pass, so the output never exceeds the input length.
            builder.append(dstChar);
            i++;
        }      

        return builder.toString();
    }
}
