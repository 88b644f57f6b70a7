package app.phonetic;

import java.util.HashMap;

/**
 * This class is used to perform collation when sorting Hebrew words.
 */
public class HebrewCollation extends PhoneticEncoder {
	
	/******************************************************************************************************************
	 * Tables for Hebrew collation
	 ******************************************************************************************************************/

	public char[] letters = {
			'\u05d0', '\u05d1', '\u05d2', '\u05d3', '\u05d4', '\u05d5', '\u05f0', '\u05f1', '\u05d6',
			'\u05d7', '\u05d8', '\u05d9', '\u05f2', '\u05db', '\u05da', '\u05dc', '\u05de', '\u05dd', '\u05e0',
			'\u05df', '\u05e1', '\u05e2', '\u05e3', '\u05e6', '\u05e5', '\u05e7', '\u05e8', '\u05e9', '\u05ea'
	};
	
	/**
	 * Offsets in this table leave gaps: 2, 11, 18, 24 and 25. These ranks are given only by
	 * encode when a letter is followed by a specific point, so a plain letter and its pointed
	 * variant sort next to each other.
	 */
	public HebrewCollation() {

		// make local char->char table
		letterCodes = new HashMap<Character, Character>(letters.length);

		// find the lowest numbered code point
		base = '\u7fff';
		// The lowest code point here is aleph, U+05D0, so aleph's rank is the base itself.
		for (int i = 0; i < letters.length; i++) {
			if (letters[i] < base) base = letters[i];
		}

		// load the single character codes
		letterCodes.put('\u05d0', (char)(base + 0)); // aleph
		letterCodes.put('\u05d1', (char)(base + 1)); // bet
		letterCodes.put('\u05d2', (char)(base + 3)); // gimel
		letterCodes.put('\u05d3', (char)(base + 4)); // dalet
		letterCodes.put('\u05d4', (char)(base + 5)); // heh
		letterCodes.put('\u05d5', (char)(base + 6)); // vav
		// The vav and yod ligatures share the rank of their single letter, so they sort as if
		// unligated.
		letterCodes.put('\u05f0', (char)(base + 6)); // vav-vav (double vav)
		letterCodes.put('\u05f1', (char)(base + 6)); // vav-yod
		letterCodes.put('\u05d6', (char)(base + 7)); // zayin
		letterCodes.put('\u05d7', (char)(base + 8)); // het
		letterCodes.put('\u05d8', (char)(base + 9)); // tet
		letterCodes.put('\u05d9', (char)(base + 10)); // yod
		letterCodes.put('\u05f2', (char)(base + 10)); // double yod
		letterCodes.put('\u05db', (char)(base + 12)); // kaf
		// Final forms share the rank of the regular letter, so word-final spelling does not change
		// the order.
		letterCodes.put('\u05da', (char)(base + 12)); // kaf sofit
		letterCodes.put('\u05dc', (char)(base + 13)); // lamed
		letterCodes.put('\u05de', (char)(base + 14)); // mem
		letterCodes.put('\u05dd', (char)(base + 14)); // mem sofit
		letterCodes.put('\u05e0', (char)(base + 15)); // nun
		letterCodes.put('\u05df', (char)(base + 15)); // nun sofit
		letterCodes.put('\u05e1', (char)(base + 16)); // samech
		letterCodes.put('\u05e2', (char)(base + 17)); // ayin
		letterCodes.put('\u05e4', (char)(base + 19)); // pe
		letterCodes.put('\u05e3', (char)(base + 19)); // pe sofit
		letterCodes.put('\u05e6', (char)(base + 20)); // tzady
		letterCodes.put('\u05e5', (char)(base + 20)); // tzady sofit
		letterCodes.put('\u05e7', (char)(base + 21)); // kuf
		letterCodes.put('\u05e8', (char)(base + 22)); // resh
		letterCodes.put('\u05e9', (char)(base + 23)); // shin
		letterCodes.put('\u05ea', (char)(base + 26)); // tav
	}

	/**
	 * Replaces each Hebrew letter with a character encoding its collation rank.
	 * Some letters followed by a specific point get a different rank; that point
	 * is then consumed. Other characters are mapped through the punctuation
	 * table or lowercased.
	 */
	@Override
	public String encode(String input) {
		// A null input throws at input.length(). An empty input returns an empty string.
		StringBuilder sb = new StringBuilder();
		int len = input.length();
		for (int i = 0; i < len; i++) {
			char ch = input.charAt(i);
			// Every branch below assigns code, so this blank is never appended.
			char code = ' ';
			if (letterCodes.containsKey(ch)) {
				code = letterCodes.get(ch);
				switch (ch) {
				case '\u05d0': // aleph
					// followed by patah or qamats
					if (i + 1 < len && (input.charAt(i + 1) == '\u05b7' || input.charAt(i + 1) == '\u05b8')) {
						code = (char)(base + 0);
						i++; // consume the point
					}
					break;
				case '\u05d1': // bet
					// followed by rafe
					if (i + 1 < len && input.charAt(i + 1) == '\u05bf') {
						code = (char)(base + 2);
						i++;
					}
					break;
				case '\u05d5': // vav
					// followed by dagesh
					if (i + 1 < len && input.charAt(i + 1) == '\u05bc') {
						code = (char)(base + 6);
						i++;
					}
					break;
				case '\u05f2': // double yod
					// followed by patah
					if (i + 1 < len && input.charAt(i + 1) == '\u05b7') {
						code = (char)(base + 10); // yod
						i++;
					}
					break;
				case '\u05d9': // yod
					// followed by hiriq
					if (i + 1 < len && input.charAt(i + 1) == '\u05b4') {
						code = (char)(base + 10); // yod
						i++;
					}
					break;
				case '\u05db': // kaf
					// followed by dagesh
					if (i + 1 < len && input.charAt(i + 1) == '\u05bc') {
						code = (char)(base + 11);
						i++;
					}
					break;
				case '\u05e4': // pe
					// followed by dagesh or rafe
					if (i + 1 < len && input.charAt(i + 1) == '\u05bc') {
						code = (char)(base + 18);
						i++;
					} else if (i + 1 < len && input.charAt(i + 1) == '\u05bf') {
						code = (char)(base + 19);
						i++;
					}
					break;
				case '\u05e9': // shin
					// followed by sin dot
					if (i + 1 < len && input.charAt(i + 1) == '\u05c2') {
						code = (char)(base + 24); 
						i++;
					}
					break;
				case '\u05ea': // tav
					// followed by dagesh
					if (i + 1 < len && input.charAt(i + 1) == '\u05bc') {
						code = (char)(base + 25);
						i++;
					}
					break;
				}
			} else if (punctuationCodes.containsKey(ch)) {
				code = punctuationCodes.get(ch);
			} else {
				// Characters that are neither letters nor punctuation pass through lowercased. For
				// Hebrew text this usually leaves them unchanged, while Latin text is still
				// compared case-insensitively.
				code = Character.toLowerCase(ch);
			}
			// append code to result
			sb.append(code);
		}

		return sb.toString();
	}

}
