/*
 * Maps Russian Cyrillic letters to code characters, folding upper and lower case into one slot
 * each. The constructor derives base from alphabet and fills the inherited codes map. encode then
 * rewrites a word one character at a time and drops a combining grave accent (U+0300) that follows
 * one of the listed vowels or ъ. Characters outside the table go to the inherited punctuationCodes
 * map or are lower-cased. encode relies on codes and base from the constructor.
 */
package app.phonetic;

import java.util.HashMap;

/**
 * Soundex for russian language 
 *
 */
public class RussianSoundex extends PhoneticEncoder {

    /**
     * Only its smallest character is used, to set base. ё, ы and э are absent, and nothing below
     * maps them.
     */
    public char[] alphabet = new char[] {
        'а','А','б','Б','в','В','г','Г','д','Д','е','Е','ж','Ж','з','З','и','И','й','Й','к','К','л','Л','м','М','н','Н',
        'о','О','п','П','р','Р','с','С','т','Т','у','У','ф','Ф','х','Х','ц','Ц','ч','Ч','ш','Ш','щ','Щ','ъ','Ъ','ь','Ь',
        'ю','Ю','я','Я'
    };
    
    public RussianSoundex() {
        // alphabet initialization
        codes = letterCodes = new HashMap<>(alphabet.length);
        // The sentinel lies above every listed letter. The scan ends at capital А, the lowest code
        // point among them.
        base = '\u7fff';
        for (int i=0; i<alphabet.length; i++) {
            if (alphabet[i]<base) {
                base = alphabet[i];
            }
        }
        // Capital Cyrillic letters А to Я are contiguous, so base+1 is Б. Each letter then maps to
        // a capital from that run by its slot, 0 to 29.
        codes.put('а', (char) (base+0));
        codes.put('А', (char) (base+0));
        codes.put('б', (char) (base+1));
        codes.put('Б', (char) (base+1));
        codes.put('в', (char) (base+2));
        codes.put('В', (char) (base+2));
        codes.put('г', (char) (base+3));
        codes.put('Г', (char) (base+3));
        codes.put('д', (char) (base+4));
        codes.put('Д', (char) (base+4));
        codes.put('е', (char) (base+5));
        codes.put('Е', (char) (base+5));
        codes.put('ж', (char) (base+6));
        codes.put('Ж', (char) (base+6));
        codes.put('з', (char) (base+7));
        codes.put('З', (char) (base+7));
        codes.put('и', (char) (base+8));
        codes.put('И', (char) (base+8));
        codes.put('й', (char) (base+9));
        codes.put('Й', (char) (base+9));
        codes.put('к', (char) (base+10));
        codes.put('К', (char) (base+10));
        codes.put('л', (char) (base+11));
        codes.put('Л', (char) (base+11));
        codes.put('м', (char) (base+12));
        codes.put('М', (char) (base+12));
        codes.put('н', (char) (base+13));
        codes.put('Н', (char) (base+13));
        codes.put('о', (char) (base+14));
        codes.put('О', (char) (base+14));
        codes.put('п', (char) (base+15));
        codes.put('П', (char) (base+15));
        codes.put('р', (char) (base+16));
        codes.put('Р', (char) (base+16));
        codes.put('с', (char) (base+17));
        codes.put('С', (char) (base+17));
        codes.put('т', (char) (base+18));
        codes.put('Т', (char) (base+18));
        codes.put('у', (char) (base+19));
        codes.put('У', (char) (base+19));
        codes.put('ф', (char) (base+20));
        codes.put('Ф', (char) (base+20));
        codes.put('х', (char) (base+21));
        codes.put('Х', (char) (base+21));
        codes.put('ц', (char) (base+22));
        codes.put('Ц', (char) (base+22));
        codes.put('ч', (char) (base+23));
        codes.put('Ч', (char) (base+23));
        codes.put('ш', (char) (base+24));
        codes.put('Ш', (char) (base+24));
        codes.put('щ', (char) (base+25));
        codes.put('Щ', (char) (base+25));
        codes.put('ъ', (char) (base+26));
        codes.put('Ъ', (char) (base+26));
        codes.put('ь', (char) (base+27));
        codes.put('Ь', (char) (base+27));
        codes.put('ю', (char) (base+28));
        codes.put('Ю', (char) (base+28));
        codes.put('я', (char) (base+29));
        codes.put('Я', (char) (base+29));
    }
    
    @Override
    public String encode(String srcWord) {
        StringBuilder builder = new StringBuilder();
        // Keeps the code of the current letter, punctuation mark or fallback character.
        char dstChar = '\0';
        
        //convert all chars
        int l =srcWord.length();
        // Uses a for loop, so an i++ in the body skips one extra character on top of the loop's
        // own step.
        for (int i=0; i<l; i++) {
            char srcChar = srcWord.charAt(i);
            if (codes.containsKey(srcChar)) {
                // soundex alphabet
                dstChar = codes.get(srcChar);
                // The code from the map is kept in every case. The switch only decides whether the
                // next character is dropped.
                switch (srcChar) {
                    case 'А':
                    case 'Е':
                    case 'И':
                    case 'О':
                    case 'У':
                    case 'Ъ':
                    case 'Ю':
                    case 'Я':
                    case 'а':
                    case 'е':
                    case 'и':
                    case 'о':
                    case 'у':
                    case 'ъ':
                    case 'ю':
                    case 'я': 
                        // a combining accent after these letters is skipped
                        if ((i+1)<l){
                            // Example: "мо" + U+0300 + "ре" encodes like "море", four characters,
                            // because the accent after о is skipped. An accent after a consonant
                            // takes the lower-case path.
                            if (srcWord.charAt(i+1)=='\u0300') { // grave accent
                                i++;
                            }
                        }
                }     
            } else if (punctuationCodes.containsKey(srcChar)) {
                // Reached only by characters absent from the letter table, such as ы.
                // punctuationCodes is inherited and not filled here.
                dstChar = punctuationCodes.get(srcChar);
            } else {
                // other chars are kept lower-cased
                dstChar = Character.toLowerCase(srcChar);
            }
            // One character is appended per pass, so the output never exceeds the input length.
            builder.append(dstChar);
        }      

        return builder.toString();
    }
}
