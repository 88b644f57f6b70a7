/*
 * Maps Latin letters, with or without accents, to char codes and rewrites a string into those
 * codes one letter at a time. The constructor derives base from the letters array and fills
 * letterCodes. Each accented vowel shares its plain vowel's code and the y forms share i's code,
 * while č, š and ž get their own codes right after c, s and z. encode looks each char up in
 * letterCodes, then in the inherited punctuationCodes, and otherwise lowercases it. It also folds
 * some letter-plus-combining-mark sequences into a single code.
 */
package app.phonetic;

import java.util.HashMap;

public class DiacriticCollator extends PhoneticEncoder {

	/**
	 * In this class only the constructor reads this array, for the map's capacity and to find
	 * base. Codes come only from the put calls, so listing a letter here does not give it a code.
	 */
	public char[] letters = new char[] {	'a', 'A', 
											'á', 'Á',
											'à', 'À',
											'ã', 'Ã',
											'ą', 'Ą',
											'b', 'B', 
											'c', 'C',
											'č', 'Č',
											'd', 'D',
											'e', 'E',
											'é', 'É',
											'è', 'È',
											'ẽ', 'Ẽ',
											'ę', 'Ę',
											'ė', 'Ė',
											'f', 'F',
											'g', 'G',
											'h', 'H',
											'i', 'I',
											'Í', 'Ì',
											'Ĩ', 'į',
											'Į', 'y',
											'Y', 'ý',
											'Ý', 'ỹ',
											'Ỹ', 'j',
											'J', 'k',
											'K', 'l',
											'L', 'm',
											'M', 'n',
											'N', 'ñ',
											'Ñ', 'o',
											'O', 'ó',
											'Ó', 'ò',
											'Ò', 'õ',
											'Õ', 'p',
											'P', 'r',
											'R', 's',
											'S', 'š',
											'Š', 't',
											'T', 'u',
											'U', 'ú',
											'Ú', 'ù',
											'Ù', 'ũ',
											'Ũ', 'ų',
											'Ų', 'ū',
											'Ū', 'v',
											'V', 'z',
											'Z', 'ž',
											'Ž'
										};
	
	public DiacriticCollator() {
		super();
		
		this.letterCodes = new HashMap<Character, Character>(this.letters.length);
		// The loop keeps the lowest char, which is 'A' (0x41), because every other entry lies
		// above it. The codes therefore run from 'A' at offset 0 to 'Y' at offset 24.
		this.base = 0x7FFF;
		for (int i=0; i<this.letters.length; i++)
			if (this.letters[i] < this.base)
				this.base = this.letters[i];

		// With base 'A', b maps to 'B', but č takes offset 3 ('D') and pushes d to 'E'. The codes
		// are positions in this order, not the letters themselves.
		this.letterCodes.put('a', (char)(base + 0));
		this.letterCodes.put('A', (char)(base + 0));
		this.letterCodes.put('á', (char)(base + 0));
		this.letterCodes.put('Á', (char)(base + 0));
		this.letterCodes.put('à', (char)(base + 0));
		this.letterCodes.put('À', (char)(base + 0));
		this.letterCodes.put('ã', (char)(base + 0));
		this.letterCodes.put('Ã', (char)(base + 0));
		this.letterCodes.put('ą', (char)(base + 0));
		this.letterCodes.put('Ą', (char)(base + 0));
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
		this.letterCodes.put('é', (char)(base + 5));
		this.letterCodes.put('É', (char)(base + 5));
		this.letterCodes.put('è', (char)(base + 5));
		this.letterCodes.put('È', (char)(base + 5));
		this.letterCodes.put('ẽ', (char)(base + 5));
		this.letterCodes.put('Ẽ', (char)(base + 5));
		this.letterCodes.put('ę', (char)(base + 5));
		this.letterCodes.put('Ę', (char)(base + 5));
		this.letterCodes.put('ė', (char)(base + 5));
		this.letterCodes.put('Ė', (char)(base + 5));
		this.letterCodes.put('f', (char)(base + 6));
		this.letterCodes.put('F', (char)(base + 6));
		this.letterCodes.put('g', (char)(base + 7));
		this.letterCodes.put('G', (char)(base + 7));
		this.letterCodes.put('h', (char)(base + 8));
		this.letterCodes.put('H', (char)(base + 8));
		// Offset 9 is shared by i, y and all their accented and ogonek forms in both cases, so 'Ý'
		// encodes exactly like 'i'.
		this.letterCodes.put('i', (char)(base + 9));
		this.letterCodes.put('I', (char)(base + 9));
		this.letterCodes.put('í', (char)(base + 9));
		this.letterCodes.put('Í', (char)(base + 9));
		this.letterCodes.put('ì', (char)(base + 9));
		this.letterCodes.put('Ì', (char)(base + 9));
		this.letterCodes.put('ĩ', (char)(base + 9));
		this.letterCodes.put('Ĩ', (char)(base + 9));
		this.letterCodes.put('į', (char)(base + 9));
		this.letterCodes.put('Į', (char)(base + 9));
		this.letterCodes.put('y', (char)(base + 9));
		this.letterCodes.put('Y', (char)(base + 9));
		this.letterCodes.put('ý', (char)(base + 9));
		this.letterCodes.put('Ý', (char)(base + 9));
		this.letterCodes.put('ỹ', (char)(base + 9));
		this.letterCodes.put('Ỹ', (char)(base + 9));
		this.letterCodes.put('j', (char)(base + 10));
		this.letterCodes.put('J', (char)(base + 10));
		this.letterCodes.put('k', (char)(base + 11));
		this.letterCodes.put('K', (char)(base + 11));
		this.letterCodes.put('l', (char)(base + 12));
		this.letterCodes.put('L', (char)(base + 12));
		this.letterCodes.put('m', (char)(base + 13));
		this.letterCodes.put('M', (char)(base + 13));
		this.letterCodes.put('n', (char)(base + 14));
		this.letterCodes.put('N', (char)(base + 14));
		this.letterCodes.put('ñ', (char)(base + 14));
		this.letterCodes.put('Ñ', (char)(base + 14));
		this.letterCodes.put('o', (char)(base + 15));
		this.letterCodes.put('O', (char)(base + 15));
		this.letterCodes.put('ó', (char)(base + 15));
		this.letterCodes.put('Ó', (char)(base + 15));
		this.letterCodes.put('ò', (char)(base + 15));
		this.letterCodes.put('Ò', (char)(base + 15));
		this.letterCodes.put('õ', (char)(base + 15));
		this.letterCodes.put('Õ', (char)(base + 15));
		this.letterCodes.put('p', (char)(base + 16));
		this.letterCodes.put('P', (char)(base + 16));
		this.letterCodes.put('r', (char)(base + 17));
		this.letterCodes.put('R', (char)(base + 17));
		this.letterCodes.put('s', (char)(base + 18));
		this.letterCodes.put('S', (char)(base + 18));
		this.letterCodes.put('š', (char)(base + 19));
		this.letterCodes.put('Š', (char)(base + 19));
		this.letterCodes.put('t', (char)(base + 20));
		this.letterCodes.put('T', (char)(base + 20));
		this.letterCodes.put('u', (char)(base + 21));
		this.letterCodes.put('U', (char)(base + 21));
		this.letterCodes.put('ú', (char)(base + 21));
		this.letterCodes.put('Ú', (char)(base + 21));
		this.letterCodes.put('ù', (char)(base + 21));
		this.letterCodes.put('Ù', (char)(base + 21));
		this.letterCodes.put('ũ', (char)(base + 21));
		this.letterCodes.put('Ũ', (char)(base + 21));
		this.letterCodes.put('ų', (char)(base + 21));
		this.letterCodes.put('Ų', (char)(base + 21));
		this.letterCodes.put('ū', (char)(base + 21));
		this.letterCodes.put('Ū', (char)(base + 21));
		this.letterCodes.put('v', (char)(base + 22));
		this.letterCodes.put('V', (char)(base + 22));
		this.letterCodes.put('z', (char)(base + 23));
		this.letterCodes.put('Z', (char)(base + 23));
		this.letterCodes.put('ž', (char)(base + 24));
		this.letterCodes.put('Ž', (char)(base + 24));
	}
	
	// A letter followed by its combining marks (U+0303 tilde, U+0301 acute, U+0300 grave,
	// U+0307 dot above) is encoded as a single code and the marks are skipped.
	@Override public String encode(String s) {
		StringBuilder builder = new StringBuilder();
		int counter = 0;
		// counter moves inside the switch when marks are swallowed and once more at the end of the
		// loop. An empty s returns an empty string, and a null s fails at s.length().
		int length = s.length();
		while (counter < length) {
			char ch = s.charAt(counter);
			Character code = '\0';
			// Lookup order matters: a char found in letterCodes never reaches punctuationCodes. A
			// char in neither map passes through lowercased, so 'Q', which has no entry here,
			// becomes 'q' unless punctuationCodes maps it.
			if (this.letterCodes.containsKey(ch))
				code = this.letterCodes.get(ch); 
			else if (this.punctuationCodes.containsKey(ch))
				code = this.punctuationCodes.get(ch);
			else code = Character.toLowerCase(ch);
			// Each case appends the same code the table already gives the letter. The branches
			// only decide how many of the following marks are swallowed.
			switch (ch) {
				case 'L':
				case 'l':
					// For "l" followed by U+0303, the check sees the tilde and appends base + 12
					// ('M'). counter++ plus the loop's own increment then move past both chars. A
					// final l with nothing after it fails the bounds test and takes the plain
					// path.
					if (counter + 1 < length && s.charAt(counter + 1) == '\u0303') {
						builder.append((char)(this.base + 12));
						counter++;
						break;
					}
					builder.append(code);
					break;
				case 'M':
				case 'm':
					if (counter + 1 < length && s.charAt(counter + 1) == '\u0303') {
						builder.append((char)(this.base + 13));
						counter++;
						break;
					}
					builder.append(code);
					break;
				case 'j':
					// Lowercase j needs two marks, dot above and then tilde, and skips both with
					// counter += 2, while uppercase J below needs only a tilde. A j followed by a
					// tilde but no dot leaves the tilde for the next iteration.
					if (counter + 2 < length && s.charAt(counter + 1) == '\u0307' && s.charAt(counter + 2) == '\u0303') {
						builder.append((char)(this.base + 10));
						counter += 2;
						break;
					}
					builder.append(code);
					break;
				case 'J':
					if (counter + 1 < length && s.charAt(counter + 1) == '\u0303') {
						builder.append((char)(this.base + 10));
						counter++;
						break;
					}
					builder.append(code);
					break;
				case 'R':
				case 'r':
					if (counter + 1 < length && s.charAt(counter + 1) == '\u0303') {
						builder.append((char)(this.base + 17));
						counter++;
						break;
					}
					builder.append(code);
					break;
				case 'i':
					// i is folded only when a dot above is followed by a tilde, acute or grave. An
					// i with only a dot above emits i's code and leaves the dot to be looked up as
					// its own char.
					if (counter + 2 < length && s.charAt(counter + 1) == '\u0307' && (s.charAt(counter + 2) == '\u0303' || s.charAt(counter + 2) == '\u0301' || s.charAt(counter + 2) == '\u0300')) {
						builder.append((char)(this.base + 9));
						counter += 2;
						break;
					}
					builder.append(code);
					break;
				case 'į':
					// į accepts the same dot-plus-mark form, but only a tilde or acute as the
					// third char. Į below takes the mark directly, with no dot in between.
					if (counter + 2 < length && s.charAt(counter + 1) == '\u0307' && (s.charAt(counter + 2) == '\u0303' || s.charAt(counter + 2) == '\u0301')) {
						builder.append((char)(this.base + 9));
						counter += 2;
						break;
					}
					builder.append(code);
					break;
				case 'Į':
					if (counter + 1 < length&& (s.charAt(counter + 1) == '\u0303'|| s.charAt(counter + 1) == '\u0301')) {
						builder.append((char)(this.base + 9));
						counter++;
						break;
					}
					builder.append(code);
					break;
				// These vowels, like ų, ū and ą further down, swallow one following tilde or acute
				// and emit their group code. For example, ė plus U+0301 yields base + 5, which is
				// 'F'.
				case 'Ę':
				case 'ę':
				case 'Ė':
				case 'ė':
					if (counter + 1 < length&& (s.charAt(counter + 1) == '\u0303'|| s.charAt(counter + 1) == '\u0301')) {
						builder.append((char)(this.base + 5));
						counter++;
						break;
					}
					builder.append(code);
					break;
				case 'Ų':
				case 'ų':
				case 'ū':
				case 'Ū':
					if (counter + 1 < length&& (s.charAt(counter + 1) == '\u0303'|| s.charAt(counter + 1) == '\u0301')) {
						builder.append((char)(this.base + 21));
						counter++;
						break;
					}
					builder.append(code);
					break;
				case 'Ą':
				case 'ą':
					if (counter + 1 < length&& (s.charAt(counter + 1) == '\u0303'|| s.charAt(counter + 1) == '\u0301')) {
						builder.append((char)(this.base + 0));
						counter++;
						break;
					}
					builder.append(code);
					break;
				// Any other char, including a plain vowel followed by a mark, appends only its own
				// looked-up code. The mark is then handled on the next pass as a char of its own.
				default:
					builder.append(code);
			}
			counter++;
		}
		return builder.toString();
	}
}
