/*
 * Turns text into a string of one-char codes ordered by Hungarian spelling, so two encoded words
 * can be compared char by char. The constructor fills the inherited letterCodes map and base, and
 * encode reads both, plus the inherited punctuationCodes. Accented vowels share their plain
 * vowel's code. The sounds cs, dz, dzs, gy, ly, ny, sz, ty and zs each become a single code placed
 * right after their first letter's code.
 */
package app.phonetic;

import java.util.HashMap;

/** Hungarian phonetic encoder */
public class HungarianEncoder extends PhoneticEncoder {

	/**
	 * Field initializers run before this body, so letters is already filled when the base loop
	 * reads it.
	 */
	public HungarianEncoder() {
		/* generate letter codes according to hungarian spelling */
		letterCodes = new HashMap<>(letters.length);
		// Starts above every char in letters so the loop can only lower it; with the current list
		// base ends as 'A'.
		base = '\u7fff';

		for (int i = 0; i < letters.length; i++)
			if (letters[i] < base)
				base = letters[i];
		// Offsets 0 to 32 are Hungarian alphabet positions. The gaps 3, 5, 6, 10, 16, 19, 25, 27
		// and 32 belong to cs, dz, dzs, gy, ly, ny, sz, ty and zs, and only encode produces them.
		// With base 'A', the codes run from 'A' to 'a'.
		letterCodes.put('a', (char) (base + 0));
		letterCodes.put('A', (char) (base + 0));
		letterCodes.put('á', (char) (base + 0));
		letterCodes.put('Á', (char) (base + 0));
		letterCodes.put('b', (char) (base + 1));
		letterCodes.put('B', (char) (base + 1));
		letterCodes.put('c', (char) (base + 2));
		letterCodes.put('C', (char) (base + 2));
		letterCodes.put('d', (char) (base + 4));
		letterCodes.put('D', (char) (base + 4));
		letterCodes.put('e', (char) (base + 7));
		letterCodes.put('E', (char) (base + 7));
		letterCodes.put('é', (char) (base + 7));
		letterCodes.put('É', (char) (base + 7));
		letterCodes.put('f', (char) (base + 8));
		letterCodes.put('F', (char) (base + 8));
		letterCodes.put('g', (char) (base + 9));
		letterCodes.put('G', (char) (base + 9));
		letterCodes.put('h', (char) (base + 11));
		letterCodes.put('H', (char) (base + 11));
		letterCodes.put('i', (char) (base + 12));
		letterCodes.put('I', (char) (base + 12));
		letterCodes.put('í', (char) (base + 12));
		letterCodes.put('Í', (char) (base + 12));
		letterCodes.put('j', (char) (base + 13));
		letterCodes.put('J', (char) (base + 13));
		letterCodes.put('k', (char) (base + 14));
		letterCodes.put('K', (char) (base + 14));
		letterCodes.put('l', (char) (base + 15));
		letterCodes.put('L', (char) (base + 15));
		letterCodes.put('m', (char) (base + 17));
		letterCodes.put('M', (char) (base + 17));
		letterCodes.put('n', (char) (base + 18));
		letterCodes.put('N', (char) (base + 18));
		letterCodes.put('o', (char) (base + 20));
		letterCodes.put('O', (char) (base + 20));
		letterCodes.put('ó', (char) (base + 20));
		letterCodes.put('Ó', (char) (base + 20));
		// ö and ő share one code, as ü and ű do below, so long and short forms of these vowels
		// compare equal.
		letterCodes.put('ö', (char) (base + 21));
		letterCodes.put('Ö', (char) (base + 21));
		letterCodes.put('ő', (char) (base + 21));
		letterCodes.put('Ő', (char) (base + 21));
		letterCodes.put('p', (char) (base + 22));
		letterCodes.put('P', (char) (base + 22));
		letterCodes.put('r', (char) (base + 23));
		letterCodes.put('R', (char) (base + 23));
		letterCodes.put('s', (char) (base + 24));
		letterCodes.put('S', (char) (base + 24));
		letterCodes.put('t', (char) (base + 26));
		letterCodes.put('T', (char) (base + 26));
		letterCodes.put('u', (char) (base + 28));
		letterCodes.put('U', (char) (base + 28));
		letterCodes.put('ú', (char) (base + 28));
		letterCodes.put('Ú', (char) (base + 28));
		letterCodes.put('ü', (char) (base + 29));
		letterCodes.put('Ü', (char) (base + 29));
		letterCodes.put('ű', (char) (base + 29));
		letterCodes.put('Ű', (char) (base + 29));
		letterCodes.put('v', (char) (base + 30));
		letterCodes.put('V', (char) (base + 30));
		letterCodes.put('z', (char) (base + 31));
		letterCodes.put('Z', (char) (base + 31));
	}

	@Override
	public String encode(String str) {
		// Each loop pass appends exactly one char, even when a multi-letter sound consumes several
		// input chars; an empty string gives an empty result.
		final StringBuilder retVal = new StringBuilder();
		final int finito = str.length();
		char c;
		for (int i = 0; i < finito; i++) {
			c = str.charAt(i);
			// Every branch below assigns ent before the append.
			Character ent = 0;
			// Letters in the map go through the digraph switch. Other chars are looked up in
			// punctuationCodes and otherwise kept lowercased, so q, w, x and a y outside a digraph
			// never get a letter code here.
			if (letterCodes.containsKey(c)) {
				ent = letterCodes.get(c);
				// multi-letter sounds get their own code; the extra letters are skipped
				switch (c) {
					// An uppercase first letter accepts followers that are all uppercase or all
					// lowercase, such as DZS or Dzs; a mixed form like DzS falls through to the
					// plain D code.
					case 'D': {
						// Longer patterns are tried first so that dzs is not read as dz plus s.
						// Each length check keeps charAt in range. A doubled ddzs gives one dzs
						// code and i += 3.
						if ((i + 3 < finito) && (((str.charAt(i + 1) == 'D') && (str.charAt(i + 2) == 'Z') && (str.charAt(i + 3) == 'S'))
								|| ((str.charAt(i + 1) == 'd') && (str.charAt(i + 2) == 'z') && (str.charAt(i + 3) == 's')))) {
							ent = (char) (base + 6);
							i += 3;
						} else if ((i + 2 < finito) && (((str.charAt(i + 1) == 'Z') && (str.charAt(i + 2) == 'S')) || ((str.charAt(i + 1) == 'z') && (str.charAt(i + 2) == 's')))) {
							ent = (char) (base + 6);
							i += 2;
						} else if ((i + 2 < finito) && (((str.charAt(i + 1) == 'D') && (str.charAt(i + 2) == 'Z')) || ((str.charAt(i + 1) == 'd') && (str.charAt(i + 2) == 'z')))) {
							ent = (char) (base + 5);
							i += 2;
						} else if ((i + 1 < finito) && ((str.charAt(i + 1) == 'Z') || (str.charAt(i + 1) == 'z'))) {
							ent = (char) (base + 5);
							i++;
						}
						break;
					}
					// A lowercase first letter matches only all-lowercase followers; for dZ the d
					// keeps base + 4 and Z is encoded on its own pass.
					case 'd': {
						if ((i + 3 < finito) && ((str.charAt(i + 1) == 'd') && (str.charAt(i + 2) == 'z') && (str.charAt(i + 3) == 's'))) {
							ent = (char) (base + 6);
							i += 3;
						} else if ((i + 2 < finito) && ((str.charAt(i + 1) == 'z') && (str.charAt(i + 2) == 's'))) {
							ent = (char) (base + 6);
							i += 2;
						} else if ((i + 2 < finito) && ((str.charAt(i + 1) == 'd') && (str.charAt(i + 2) == 'z'))) {
							ent = (char) (base + 5);
							i += 2;
						} else if ((i + 1 < finito) && (str.charAt(i + 1) == 'z')) {
							ent = (char) (base + 5);
							i++;
						}
						break;
					}
					// Both lly and ly give base + 16; for Lly at i = 0, i becomes 2 and the next
					// char read is at index 3.
					case 'L': {
						if ((i + 2 < finito) && (((str.charAt(i + 1) == 'L') && (str.charAt(i + 2) == 'Y')) || ((str.charAt(i + 1) == 'l') && (str.charAt(i + 2) == 'y')))) {
							ent = (char) (base + 16);
							i += 2;
						} else if ((i + 1 < finito) && ((str.charAt(i + 1) == 'Y') || (str.charAt(i + 1) == 'y'))) {
							ent = (char) (base + 16);
							i++;
						}
						break;
					}
					case 'l': {
						if (((i + 2 < finito) && ((str.charAt(i + 1) == 'l') && (str.charAt(i + 2) == 'y')))) {
							ent = (char) (base + 16);
							i += 2;
						} else if ((i + 1 < finito) && (str.charAt(i + 1) == 'y')) {
							ent = (char) (base + 16);
							i++;
						}
						break;
					}
					// Example: kocsi has c at index 2 followed by s, so ent becomes base + 3 and i
					// moves to 3. The output is the k, o, cs and i codes, four chars for five
					// letters.
					case 'c': {
						if (((i + 2 < finito) && ((str.charAt(i + 1) == 'c') && (str.charAt(i + 2) == 's')))) {
							ent = (char) (base + 3);
							i += 2;
						} else if ((i + 1 < finito) && (str.charAt(i + 1) == 's')) {
							ent = (char) (base + 3);
							i++;
						}
						break;
					}
					case 'C': {
						if ((i + 2 < finito) && (((str.charAt(i + 1) == 'c') && (str.charAt(i + 2) == 's')) || ((str.charAt(i + 1) == 'C') && (str.charAt(i + 2) == 'S')))) {
							ent = (char) (base + 3);
							i += 2;
						} else if ((i + 1 < finito) && ((str.charAt(i + 1) == 's') || (str.charAt(i + 1) == 'S'))) {
							ent = (char) (base + 3);
							i++;
						}
						break;
					}
					// gy gets base + 10, between g (9) and h (11), so it sorts as its own letter.
					case 'g': {
						if (((i + 2 < finito) && ((str.charAt(i + 1) == 'g') && (str.charAt(i + 2) == 'y')))) {
							ent = (char) (base + 10);
							i += 2;
						} else if ((i + 1 < finito) && ((str.charAt(i + 1) == 'y'))) {
							ent = (char) (base + 10);
							i++;
						}
						break;
					}
					case 'G': {
						if ((i + 2 < finito) && (((str.charAt(i + 1) == 'G') && (str.charAt(i + 2) == 'Y')) || ((str.charAt(i + 1) == 'g') && (str.charAt(i + 2) == 'y')))) {
							ent = (char) (base + 10);
							i += 2;
						} else if ((i + 1 < finito) && ((str.charAt(i + 1) == 'y') || (str.charAt(i + 1) == 'Y'))) {
							ent = (char) (base + 10);
							i++;
						}
						break;
					}
					case 'n': {
						if (((i + 2 < finito) && ((str.charAt(i + 1) == 'n') && (str.charAt(i + 2) == 'y')))) {
							ent = (char) (base + 19);
							i += 2;
						} else if ((i + 1 < finito) && ((str.charAt(i + 1) == 'y'))) {
							ent = (char) (base + 19);
							i++;
						}
						break;
					}
					case 'N': {
						if ((i + 2 < finito) && (((str.charAt(i + 1) == 'N') && (str.charAt(i + 2) == 'Y')) || ((str.charAt(i + 1) == 'n') && (str.charAt(i + 2) == 'y')))) {
							ent = (char) (base + 19);
							i += 2;
						} else if ((i + 1 < finito) && ((str.charAt(i + 1) == 'y') || (str.charAt(i + 1) == 'Y'))) {
							ent = (char) (base + 19);
							i++;
						}
						break;
					}
					// Example: the ssz in hosszú gives one code, base + 25, for three letters; an
					// s not followed by z keeps base + 24.
					case 's': {
						if (((i + 2 < finito) && ((str.charAt(i + 1) == 's') && (str.charAt(i + 2) == 'z')))) {
							ent = (char) (base + 25);
							i += 2;
						} else if ((i + 1 < finito) && ((str.charAt(i + 1) == 'z'))) {
							ent = (char) (base + 25);
							i++;
						}
						break;
					}
					case 'S': {
						if ((i + 2 < finito) && (((str.charAt(i + 1) == 'S') && (str.charAt(i + 2) == 'Z')) || ((str.charAt(i + 1) == 's') && (str.charAt(i + 2) == 'z')))) {
							ent = (char) (base + 25);
							i += 2;
						} else if ((i + 1 < finito) && ((str.charAt(i + 1) == 'z') || (str.charAt(i + 1) == 'Z'))) {
							ent = (char) (base + 25);
							i++;
						}
						break;
					}
					// zs gets base + 32, the largest code and one above z (31); with base 'A' that
					// is the char 'a'.
					case 'z': {
						if (((i + 2 < finito) && ((str.charAt(i + 1) == 'z') && (str.charAt(i + 2) == 's')))) {
							ent = (char) (base + 32);
							i += 2;
						} else if ((i + 1 < finito) && ((str.charAt(i + 1) == 's'))) {
							ent = (char) (base + 32);
							i++;
						}
						break;
					}
					case 'Z': {
						if ((i + 2 < finito) && (((str.charAt(i + 1) == 'Z') && (str.charAt(i + 2) == 'S')) || ((str.charAt(i + 1) == 'z') && (str.charAt(i + 2) == 's')))) {
							ent = (char) (base + 32);
							i += 2;
						} else if ((i + 1 < finito) && ((str.charAt(i + 1) == 's') || (str.charAt(i + 1) == 'S'))) {
							ent = (char) (base + 32);
							i++;
						}
						break;
					}
					// ty and tty give base + 27, between t (26) and u (28).
					case 't': {
						if (((i + 2 < finito) && ((str.charAt(i + 1) == 't') && (str.charAt(i + 2) == 'y')))) {
							ent = (char) (base + 27);
							i += 2;
						} else if ((i + 1 < finito) && ((str.charAt(i + 1) == 'y'))) {
							ent = (char) (base + 27);
							i++;
						}
						break;
					}
					case 'T': {
						if ((i + 2 < finito) && (((str.charAt(i + 1) == 'T') && (str.charAt(i + 2) == 'Y')) || ((str.charAt(i + 1) == 't') && (str.charAt(i + 2) == 'y')))) {
							ent = (char) (base + 27);
							i += 2;
						} else if ((i + 1 < finito) && ((str.charAt(i + 1) == 'y') || (str.charAt(i + 1) == 'Y'))) {
							ent = (char) (base + 27);
							i++;
						}
						break;
					}
					default:
						break;
				}
			} else if (punctuationCodes.containsKey(c))
				ent = punctuationCodes.get(c);
			else
				ent = Character.toLowerCase(c);
			// The Character unboxes to one appended char, however many input chars this pass
			// consumed.
			retVal.append(ent);
		}
		return retVal.toString();
	}

	/**
	 * Within this class it sizes the map and sets base. Every char listed has its own put in the
	 * constructor.
	 */
	public char[] letters = new char[] { 'a', 'A', 'á', 'Á', 'b', 'B', 'c', 'C', 'd', 'D', 'e', 'E', 'é', 'É', 'f', 'F', 'g', 'G', 'h', 'H', 'i', 'I', 'í', 'Í', 'j', 'J', 'k', 'K',
			'l', 'L', 'm', 'M', 'n', 'N', 'o', 'O', 'ó', 'Ó', 'ö', 'Ö', 'ő', 'Ő', 'p', 'P', 'r', 'R', 's', 'S', 't', 'T',
			'u', 'U', 'ú', 'Ú', 'ü', 'Ü', 'ű', 'Ű', 'v', 'V', 'z', 'Z' };
}
