/*
 * Maps Latin letters, including breve and macron vowels, to one-char codes above a base char,
 * which the inherited PhoneticEncoder encoding uses. A vowel with a breve or macron shares the
 * plain vowel's code, so vowel length does not affect comparison. Case is folded the same way. The
 * letters j, k and w get no code here.
 */
package app.phonetic;

import java.util.HashMap;

/** Macron Soundex encoder */
public class MacronSoundex extends PhoneticEncoder {

	/**
	 * Field initializers run before this body, so the base loop sees the full letters list.
	 */
	public MacronSoundex() {
		/* generate letter codes according to latin spelling */
		letterCodes = new HashMap<>(letters.length);
		// The loop lowers this to the smallest listed char, 'A'.
		base = '\u7fff';

		for (int i = 0; i < letters.length; i++)
			if (letters[i] < base)
				base = letters[i];
		// Offsets are consecutive in alphabet order but skip j, k and w. From l onward they lag
		// the plain alphabet position: l is base + 9 and z is base + 22.
		letterCodes.put('a', (char) (base + 0));
		letterCodes.put('A', (char) (base + 0));
		letterCodes.put('ă', (char) (base + 0));
		letterCodes.put('Ă', (char) (base + 0));
		letterCodes.put('ā', (char) (base + 0));
		letterCodes.put('Ā', (char) (base + 0));
		letterCodes.put('b', (char) (base + 1));
		letterCodes.put('B', (char) (base + 1));
		letterCodes.put('c', (char) (base + 2));
		letterCodes.put('C', (char) (base + 2));
		letterCodes.put('d', (char) (base + 3));
		letterCodes.put('D', (char) (base + 3));
		letterCodes.put('e', (char) (base + 4));
		letterCodes.put('E', (char) (base + 4));
		// ĕ and ē fold into e; i, o and u follow the same pattern below.
		letterCodes.put('ĕ', (char) (base + 4));
		letterCodes.put('Ĕ', (char) (base + 4));
		letterCodes.put('ē', (char) (base + 4));
		letterCodes.put('Ē', (char) (base + 4));
		letterCodes.put('f', (char) (base + 5));
		letterCodes.put('F', (char) (base + 5));
		letterCodes.put('g', (char) (base + 6));
		letterCodes.put('G', (char) (base + 6));
		letterCodes.put('h', (char) (base + 7));
		letterCodes.put('H', (char) (base + 7));
		letterCodes.put('i', (char) (base + 8));
		letterCodes.put('I', (char) (base + 8));
		letterCodes.put('ĭ', (char) (base + 8));
		letterCodes.put('Ĭ', (char) (base + 8));
		letterCodes.put('ī', (char) (base + 8));
		letterCodes.put('Ī', (char) (base + 8));
		letterCodes.put('l', (char) (base + 9));
		letterCodes.put('L', (char) (base + 9));
		letterCodes.put('m', (char) (base + 10));
		letterCodes.put('M', (char) (base + 10));
		letterCodes.put('n', (char) (base + 11));
		letterCodes.put('N', (char) (base + 11));
		letterCodes.put('o', (char) (base + 12));
		letterCodes.put('O', (char) (base + 12));
		letterCodes.put('ŏ', (char) (base + 12));
		letterCodes.put('Ŏ', (char) (base + 12));
		letterCodes.put('ō', (char) (base + 12));
		letterCodes.put('Ō', (char) (base + 12));
		letterCodes.put('p', (char) (base + 13));
		letterCodes.put('P', (char) (base + 13));
		letterCodes.put('q', (char) (base + 14));
		letterCodes.put('Q', (char) (base + 14));
		letterCodes.put('r', (char) (base + 15));
		letterCodes.put('R', (char) (base + 15));
		letterCodes.put('s', (char) (base + 16));
		letterCodes.put('S', (char) (base + 16));
		letterCodes.put('t', (char) (base + 17));
		letterCodes.put('T', (char) (base + 17));
		letterCodes.put('u', (char) (base + 18));
		letterCodes.put('U', (char) (base + 18));
		letterCodes.put('ŭ', (char) (base + 18));
		letterCodes.put('Ŭ', (char) (base + 18));
		letterCodes.put('ū', (char) (base + 18));
		letterCodes.put('Ū', (char) (base + 18));
		letterCodes.put('v', (char) (base + 19));
		letterCodes.put('V', (char) (base + 19));
		letterCodes.put('x', (char) (base + 20));
		letterCodes.put('X', (char) (base + 20));
		letterCodes.put('y', (char) (base + 21));
		letterCodes.put('Y', (char) (base + 21));
		letterCodes.put('z', (char) (base + 22));
		letterCodes.put('Z', (char) (base + 22));
	}

	/**
	 * Used here to size the map and find base. It lists exactly the keys put into letterCodes,
	 * with no j, k or w.
	 */
	public char[] letters = new char[] { 'a', 'A', 'ă', 'Ă', 'ā', 'Ā', 'b', 'B', 'c', 'C', 'd', 'D', 'e', 'E', 'ĕ', 'Ĕ', 'ē', 'Ē', 'f', 'F', 'g', 'G', 'h', 'H', 'i', 'I', 'ĭ', 'Ĭ', 'ī', 'Ī', 'l', 'L', 'm', 'M', 'n', 'N', 'o',
			'O', 'ŏ', 'Ŏ', 'ō', 'Ō', 'p', 'P', 'q', 'Q', 'r', 'R', 's', 'S', 't', 'T', 'u', 'U', 'ŭ', 'Ŭ', 'ū', 'Ū', 'v', 'V', 'x', 'X', 'y', 'Y', 'z', 'Z' };
}
