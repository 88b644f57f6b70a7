/*
 * Builds a table mapping Italian letters to one-char codes placed above a base char, which the
 * inherited PhoneticEncoder encoding uses. Letters get codes in plain alphabet order. Each
 * accented vowel shares its plain vowel's code, so accents do not change how words compare. Upper
 * and lower case of a letter also share a code.
 */
package app.phonetic;

import java.util.HashMap;

/** Italian Soundex encoder */
public class ItalianSoundex extends PhoneticEncoder {

	/**
	 * Field initializers run before this body, so letters is already filled when the loop reads
	 * it.
	 */
	public ItalianSoundex() {
		/* generate letter codes according to italian spelling */
		letterCodes = new HashMap<>(letters.length);
		// Starts at a high value that the loop can only lower; with this letters list base ends as
		// 'A', its smallest char.
		base = '\u7fff';

		for (int i = 0; i < letters.length; i++)
			if (letters[i] < base)
				base = letters[i];
		// Offsets 0 to 25 follow the 26-letter Latin alphabet, so j, k, w, x and y also get slots.
		// For example, z is base + 25, which with base 'A' is 'Z'.
		letterCodes.put('a', (char) (base + 0));
		letterCodes.put('A', (char) (base + 0));
		letterCodes.put('à', (char) (base + 0));
		letterCodes.put('À', (char) (base + 0));
		letterCodes.put('b', (char) (base + 1));
		letterCodes.put('B', (char) (base + 1));
		letterCodes.put('c', (char) (base + 2));
		letterCodes.put('C', (char) (base + 2));
		letterCodes.put('d', (char) (base + 3));
		letterCodes.put('D', (char) (base + 3));
		letterCodes.put('e', (char) (base + 4));
		letterCodes.put('E', (char) (base + 4));
		// é and è both fold into e, as the grave, acute and diaeresis forms of the other vowels do
		// below.
		letterCodes.put('é', (char) (base + 4));
		letterCodes.put('É', (char) (base + 4));
		letterCodes.put('è', (char) (base + 4));
		letterCodes.put('È', (char) (base + 4));
		letterCodes.put('f', (char) (base + 5));
		letterCodes.put('F', (char) (base + 5));
		letterCodes.put('g', (char) (base + 6));
		letterCodes.put('G', (char) (base + 6));
		letterCodes.put('h', (char) (base + 7));
		letterCodes.put('H', (char) (base + 7));
		letterCodes.put('i', (char) (base + 8));
		letterCodes.put('I', (char) (base + 8));
		letterCodes.put('í', (char) (base + 8));
		letterCodes.put('Í', (char) (base + 8));
		letterCodes.put('ì', (char) (base + 8));
		letterCodes.put('Ì', (char) (base + 8));
		letterCodes.put('ï', (char) (base + 8));
		letterCodes.put('Ï', (char) (base + 8));
		letterCodes.put('j', (char) (base + 9));
		letterCodes.put('J', (char) (base + 9));
		letterCodes.put('k', (char) (base + 10));
		letterCodes.put('K', (char) (base + 10));
		letterCodes.put('l', (char) (base + 11));
		letterCodes.put('L', (char) (base + 11));
		letterCodes.put('m', (char) (base + 12));
		letterCodes.put('M', (char) (base + 12));
		letterCodes.put('n', (char) (base + 13));
		letterCodes.put('N', (char) (base + 13));
		letterCodes.put('o', (char) (base + 14));
		letterCodes.put('O', (char) (base + 14));
		letterCodes.put('ó', (char) (base + 14));
		letterCodes.put('Ó', (char) (base + 14));
		letterCodes.put('ò', (char) (base + 14));
		letterCodes.put('Ò', (char) (base + 14));
		letterCodes.put('p', (char) (base + 15));
		letterCodes.put('P', (char) (base + 15));
		letterCodes.put('q', (char) (base + 16));
		letterCodes.put('Q', (char) (base + 16));
		letterCodes.put('r', (char) (base + 17));
		letterCodes.put('R', (char) (base + 17));
		letterCodes.put('s', (char) (base + 18));
		letterCodes.put('S', (char) (base + 18));
		letterCodes.put('t', (char) (base + 19));
		letterCodes.put('T', (char) (base + 19));
		letterCodes.put('u', (char) (base + 20));
		letterCodes.put('U', (char) (base + 20));
		letterCodes.put('ú', (char) (base + 20));
		letterCodes.put('Ú', (char) (base + 20));
		letterCodes.put('ù', (char) (base + 20));
		letterCodes.put('Ù', (char) (base + 20));
		letterCodes.put('v', (char) (base + 21));
		letterCodes.put('V', (char) (base + 21));
		letterCodes.put('w', (char) (base + 22));
		letterCodes.put('W', (char) (base + 22));
		letterCodes.put('x', (char) (base + 23));
		letterCodes.put('X', (char) (base + 23));
		letterCodes.put('y', (char) (base + 24));
		letterCodes.put('Y', (char) (base + 24));
		letterCodes.put('z', (char) (base + 25));
		letterCodes.put('Z', (char) (base + 25));
	}

	/**
	 * Sizes the map and sets base; every char listed has an entry in letterCodes, and the map has
	 * no other keys.
	 */
	public char[] letters = new char[] { 'a', 'A', 'à', 'À', 'b', 'B', 'c', 'C', 'd', 'D', 'e', 'E', 'é', 'É', 'è', 'È', 'f', 'F', 'g', 'G', 'h', 'H', 'i', 'I', 'í', 'Í', 'ì', 'Ì', 'ï', 'Ï', 'j', 'J', 'k', 'K', 'l', 'L', 'm',
			'M', 'n', 'N', 'o', 'O', 'ó', 'Ó', 'ò', 'Ò', 'p', 'P', 'q', 'Q', 'r', 'R', 's', 'S', 't', 'T', 'u', 'U', 'ú', 'Ú', 'ù', 'Ù', 'v', 'V', 'w', 'W', 'x', 'X', 'y', 'Y', 'z', 'Z' };
}
