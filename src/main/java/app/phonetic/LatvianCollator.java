/*
 * Builds a case-insensitive table that maps each Latvian letter to a char code, and stores it in
 * the letterCodes map and base field inherited from PhoneticEncoder; all encoding is inherited.
 * The long vowels ā, ē, ī and ū share the code of their short vowel. Each of č, ģ, ķ, ļ, ņ, š and
 * ž gets its own code right after its plain letter.
 */
package app.phonetic;

import java.util.HashMap;

public class LatvianCollator extends PhoneticEncoder {
	
	/**
	 * In this class only the constructor reads this array, to size the map and to find base. Codes
	 * come only from the put calls that follow.
	 */
	public char[] letters = new char[] {	'a', 'A', 
	                                       	'ā', 'Ā',
											'b', 'B', 
											'c', 'C',
											'č', 'Č',
											'd', 'D',
											'e', 'E',
											'ē', 'Ē',
											'f', 'F',
											'g', 'G',
											'ģ', 'Ģ',
											'h', 'H',
											'i', 'I',
											'ī', 'Ī',
											'j', 'J',
											'k', 'K',
											'ķ', 'Ķ',
											'l', 'L',
											'ļ', 'Ļ',
											'm', 'M',
											'n', 'N',
											'ņ', 'Ņ',
											'o', 'O',
											'p', 'P',											
											'r', 'R',
											's', 'S',
											'š', 'Š',
											't', 'T',
											'u', 'U',
											'ū', 'Ū',
											'v', 'V',
											'z', 'Z',
											'ž', 'Ž'
										};
	
	public LatvianCollator() {
		super();
		
		this.letterCodes = new HashMap<Character, Character>(this.letters.length);
		this.base = 0x7FFF;
		// The lowest char listed is 'A' (0x41), so base becomes 'A'. Starting from 0x7FFF, above
		// every listed char, means the first comparison already replaces the start value.
		for (int i=0; i<this.letters.length; i++)
			if (this.letters[i] < this.base)
				this.base = this.letters[i];

		// For example, a and ā map to 'A', č to base + 3 ('D'), and ž at offset 29 to char 94,
		// past 'Z'. The codes are positions in this order, not letter names.
		this.letterCodes.put('a', (char)(base + 0));
		this.letterCodes.put('A', (char)(base + 0));
		this.letterCodes.put('ā', (char)(base + 0));
		this.letterCodes.put('Ā', (char)(base + 0));
		this.letterCodes.put('b', (char)(base + 1));
		this.letterCodes.put('B', (char)(base + 1));
		this.letterCodes.put('c', (char)(base + 2));
		this.letterCodes.put('C', (char)(base + 2));
		this.letterCodes.put('č', (char)(base + 3));
		this.letterCodes.put('Č', (char)(base + 3));
		this.letterCodes.put('d', (char)(base + 4));
		this.letterCodes.put('D', (char)(base + 4));
		this.letterCodes.put('e', (char)(base + 5));
		this.letterCodes.put('E', (char)(base + 5));
		this.letterCodes.put('ē', (char)(base + 5));
		this.letterCodes.put('Ē', (char)(base + 5));
		this.letterCodes.put('f', (char)(base + 6));
		this.letterCodes.put('F', (char)(base + 6));
		this.letterCodes.put('g', (char)(base + 7));
		this.letterCodes.put('G', (char)(base + 7));
		this.letterCodes.put('ģ', (char)(base + 8));
		this.letterCodes.put('Ģ', (char)(base + 8));
		this.letterCodes.put('h', (char)(base + 9));
		this.letterCodes.put('H', (char)(base + 9));
		this.letterCodes.put('i', (char)(base + 10));
		this.letterCodes.put('I', (char)(base + 10));
		this.letterCodes.put('ī', (char)(base + 10));
		this.letterCodes.put('Ī', (char)(base + 10));
		this.letterCodes.put('j', (char)(base + 11));
		this.letterCodes.put('J', (char)(base + 11));
		this.letterCodes.put('k', (char)(base + 12));
		this.letterCodes.put('K', (char)(base + 12));
		this.letterCodes.put('ķ', (char)(base + 13));
		this.letterCodes.put('Ķ', (char)(base + 13));
		this.letterCodes.put('l', (char)(base + 14));
		this.letterCodes.put('L', (char)(base + 14));
		this.letterCodes.put('ļ', (char)(base + 15));
		this.letterCodes.put('Ļ', (char)(base + 15));
		this.letterCodes.put('m', (char)(base + 16));
		this.letterCodes.put('M', (char)(base + 16));
		this.letterCodes.put('n', (char)(base + 17));
		this.letterCodes.put('N', (char)(base + 17));
		this.letterCodes.put('ņ', (char)(base + 18));
		this.letterCodes.put('Ņ', (char)(base + 18));
		this.letterCodes.put('o', (char)(base + 19));
		this.letterCodes.put('O', (char)(base + 19));
		this.letterCodes.put('p', (char)(base + 20));
		this.letterCodes.put('P', (char)(base + 20));		
		this.letterCodes.put('r', (char)(base + 21));
		this.letterCodes.put('R', (char)(base + 21));
		this.letterCodes.put('s', (char)(base + 22));
		this.letterCodes.put('S', (char)(base + 22));
		this.letterCodes.put('š', (char)(base + 23));
		this.letterCodes.put('Š', (char)(base + 23));
		// Offsets jump from 23 for š to 25 for t, so no letter here maps to base + 24. From t
		// onward, each offset is one higher than the number of letter groups before it.
		this.letterCodes.put('t', (char)(base + 25));
		this.letterCodes.put('T', (char)(base + 25));
		this.letterCodes.put('u', (char)(base + 26));
		this.letterCodes.put('U', (char)(base + 26));
		this.letterCodes.put('ū', (char)(base + 26));
		this.letterCodes.put('Ū', (char)(base + 26));
		this.letterCodes.put('v', (char)(base + 27));
		this.letterCodes.put('V', (char)(base + 27));
		this.letterCodes.put('z', (char)(base + 28));
		this.letterCodes.put('Z', (char)(base + 28));
		this.letterCodes.put('ž', (char)(base + 29));
		this.letterCodes.put('Ž', (char)(base + 29));
	}
	
}
