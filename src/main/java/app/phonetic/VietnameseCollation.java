/*
 * Builds a table that maps each Vietnamese letter listed, in either case and with any tone mark,
 * to one character whose value is its position in Vietnamese letter order. The constructor first
 * finds the smallest character in the letters array and stores it in the inherited base field. It
 * then fills the inherited letterCodes map with base plus a rank from 0 to 28. Letters that differ
 * only by case or tone share a rank. Vowels with a breve, circumflex or horn, and the barred d,
 * get ranks of their own right after their plain letter.
 */
package app.phonetic;

import java.util.HashMap;

/**
 * This class collates words according to Vietnamese letter order.
 * Letters carrying tone marks share the collation position of their
 * base letter, and uppercase letters share the position of the
 * corresponding lowercase letter.
 */
public class VietnameseCollation extends PhoneticEncoder {

	/******************************************************************************************************************
	 * Tables for Vietnamese collation
	 ******************************************************************************************************************/

	public char[] letters =   {'a', 'A', 'à', 'À', 'ả', 'Ả', 'ã', 'Ã', 'á', 'Á', 'ạ', 'Ạ',
			'ă', 'Ă', 'ằ', 'Ằ', 'ẳ', 'Ẳ', 'ẵ', 'Ẵ', 'ắ', 'Ắ', 'ặ', 'Ặ', 'â', 'Â', 'ầ', 'Ầ',
			'ẩ', 'Ẩ', 'ẫ', 'Ẫ', 'ấ', 'Ấ', 'ậ', 'Ậ', 'b', 'B', 'c', 'C', 'd', 'D', 'đ', 'Đ', 'e', 'E',
			'è', 'È', 'ẻ', 'Ẻ', 'ẽ', 'Ẽ', 'é', 'É', 'ẹ', 'Ẹ', 'ê', 'Ê', 'ề', 'Ề', 'ể', 'Ể', 'ễ', 'Ễ',
			'ế', 'Ế', 'ệ', 'Ệ', 'g', 'G', 'h', 'H', 'i', 'I', 'ì', 'Ì', 'ỉ', 'Ỉ', 'ĩ', 'Ĩ', 'í', 'Í',
			'ị', 'Ị', 'k', 'K', 'l', 'L', 'm', 'M', 'n', 'N', 'o', 'O', 'ò', 'Ò', 'ỏ', 'Ỏ', 'õ', 'Õ',
			'ó', 'Ó', 'ọ', 'Ọ', 'ô', 'Ô', 'ồ', 'Ồ', 'ổ', 'Ổ', 'ỗ', 'Ỗ', 'ố', 'Ố', 'ộ', 'Ộ', 'ơ', 'Ơ',
			'ờ', 'Ờ', 'ở', 'Ở', 'ỡ', 'Ỡ', 'ớ', 'Ớ', 'ợ', 'Ợ', 'p', 'P', 'q', 'Q', 'r', 'R', 's', 'S',
			't', 'T', 'u', 'U', 'ù', 'Ù', 'ủ', 'Ủ', 'ũ', 'Ũ', 'ú', 'Ú', 'ụ', 'Ụ', 'ư', 'Ư', 'ừ', 'Ừ', 'ử', 'Ử',
			'ữ', 'Ữ', 'ứ', 'Ứ', 'ự', 'Ự', 'v', 'V', 'x', 'X', 'y', 'Y', 'ỳ', 'Ỳ', 'ỷ', 'Ỷ', 'ỹ', 'Ỹ',
			'ý', 'Ý', 'ỵ', 'Ỵ' };

	/**
	 * Constructor for the Vietnamese collation class.
	 */
	public VietnameseCollation() {

		// mapping from characters to collation positions.
		letterCodes = new HashMap<Character,Character>(letters.length);
		// we're going to figure out what the minimum value for the characters is
		// and use this as the offset for the character codes.
		base = '\u7fff';
		for (int i = 0; i < letters.length; i++) {
			// Only the minimum matters here, since every rank below is an offset added to it, so
			// the relative order of the codes holds whatever value is found.
			if (letters[i] < base) base = letters[i];
		}

		// a
		letterCodes.put('a', (char)(base + 0));
		// Uppercase and each tone-marked form get the same code as plain 'a'. With base at 'A',
		// the letters a, À and ạ all become 'A' (65 + 0), so neither tone nor case separates them.
		letterCodes.put('A', (char)(base + 0));
		letterCodes.put('à', (char)(base + 0));
		letterCodes.put('À', (char)(base + 0));
		letterCodes.put('ả', (char)(base + 0));
		letterCodes.put('Ả', (char)(base + 0));
		letterCodes.put('ã', (char)(base + 0));
		letterCodes.put('Ã', (char)(base + 0));
		letterCodes.put('á', (char)(base + 0));
		letterCodes.put('Á', (char)(base + 0));
		letterCodes.put('ạ', (char)(base + 0));
		letterCodes.put('Ạ', (char)(base + 0));

		// ă
		letterCodes.put('ă', (char)(base + 1));
		// A breve makes a separate letter with rank 1, between a and â. For example ằ encodes as
		// base + 1, which is 'B' (66) when base is 'A'.
		letterCodes.put('Ă', (char)(base + 1));
		letterCodes.put('ằ', (char)(base + 1));
		letterCodes.put('Ằ', (char)(base + 1));
		letterCodes.put('ẳ', (char)(base + 1));
		letterCodes.put('Ẳ', (char)(base + 1));
		letterCodes.put('ẵ', (char)(base + 1));
		letterCodes.put('Ẵ', (char)(base + 1));
		letterCodes.put('ắ', (char)(base + 1));
		letterCodes.put('Ắ', (char)(base + 1));
		letterCodes.put('ặ', (char)(base + 1));
		letterCodes.put('Ặ', (char)(base + 1));

		// â
		letterCodes.put('â', (char)(base + 2));
		// The circumflex forms take rank 2, so ẩ and Ậ both give base + 2, which is 'C' when base
		// is 'A', one above any ă form.
		letterCodes.put('Â', (char)(base + 2));
		letterCodes.put('ầ', (char)(base + 2));
		letterCodes.put('Ầ', (char)(base + 2));
		letterCodes.put('ẩ', (char)(base + 2));
		letterCodes.put('Ẩ', (char)(base + 2));
		letterCodes.put('ẫ', (char)(base + 2));
		letterCodes.put('Ẫ', (char)(base + 2));
		letterCodes.put('ấ', (char)(base + 2));
		letterCodes.put('Ấ', (char)(base + 2));
		letterCodes.put('ậ', (char)(base + 2));
		letterCodes.put('Ậ', (char)(base + 2));

		// b
		letterCodes.put('b', (char)(base + 3));
		// Consonants have no tone forms, so each needs only a lowercase and an uppercase entry.
		letterCodes.put('B', (char)(base + 3));

		// c
		letterCodes.put('c', (char)(base + 4));
		letterCodes.put('C', (char)(base + 4));

		// d
		letterCodes.put('d', (char)(base + 5));
		letterCodes.put('D', (char)(base + 5));

		// đ
		letterCodes.put('đ', (char)(base + 6));
		// The barred d gets base + 6, one step after plain d at base + 5, so it keeps a code of
		// its own rather than sharing d's.
		letterCodes.put('Đ', (char)(base + 6));

		// e
		letterCodes.put('e', (char)(base + 7));
		// The six tone forms of e, in both cases, collapse to rank 7.
		letterCodes.put('E', (char)(base + 7));
		letterCodes.put('è', (char)(base + 7));
		letterCodes.put('È', (char)(base + 7));
		letterCodes.put('ẻ', (char)(base + 7));
		letterCodes.put('Ẻ', (char)(base + 7));
		letterCodes.put('ẽ', (char)(base + 7));
		letterCodes.put('Ẽ', (char)(base + 7));
		letterCodes.put('é', (char)(base + 7));
		letterCodes.put('É', (char)(base + 7));
		letterCodes.put('ẹ', (char)(base + 7));
		letterCodes.put('Ẹ', (char)(base + 7));

		// ê
		letterCodes.put('ê', (char)(base + 8));
		// ê and its tone forms take rank 8, the next code after every plain e form.
		letterCodes.put('Ê', (char)(base + 8));
		letterCodes.put('ề', (char)(base + 8));
		letterCodes.put('Ề', (char)(base + 8));
		letterCodes.put('ể', (char)(base + 8));
		letterCodes.put('Ể', (char)(base + 8));
		letterCodes.put('ễ', (char)(base + 8));
		letterCodes.put('Ễ', (char)(base + 8));
		letterCodes.put('ế', (char)(base + 8));
		letterCodes.put('Ế', (char)(base + 8));
		letterCodes.put('ệ', (char)(base + 8));
		letterCodes.put('Ệ', (char)(base + 8));

		// g
		letterCodes.put('g', (char)(base + 9));
		// f, j, w and z have no entry, because they appear neither in the letters array nor in
		// this map. As a result, the ranks run straight from ê at 8 to g at 9.
		letterCodes.put('G', (char)(base + 9));

		// h
		letterCodes.put('h', (char)(base + 10));
		letterCodes.put('H', (char)(base + 10));

		// i
		letterCodes.put('i', (char)(base + 11));
		// The i group at rank 11 follows the same pattern as a, folding case and the five tone
		// marks into one code.
		letterCodes.put('I', (char)(base + 11));
		letterCodes.put('ì', (char)(base + 11));
		letterCodes.put('Ì', (char)(base + 11));
		letterCodes.put('ỉ', (char)(base + 11));
		letterCodes.put('Ỉ', (char)(base + 11));
		letterCodes.put('ĩ', (char)(base + 11));
		letterCodes.put('Ĩ', (char)(base + 11));
		letterCodes.put('í', (char)(base + 11));
		letterCodes.put('Í', (char)(base + 11));
		letterCodes.put('ị', (char)(base + 11));
		letterCodes.put('Ị', (char)(base + 11));

		// k
		letterCodes.put('k', (char)(base + 12));
		letterCodes.put('K', (char)(base + 12));

		// l
		letterCodes.put('l', (char)(base + 13));
		letterCodes.put('L', (char)(base + 13));

		// m
		letterCodes.put('m', (char)(base + 14));
		letterCodes.put('M', (char)(base + 14));

		// n
		letterCodes.put('n', (char)(base + 15));
		letterCodes.put('N', (char)(base + 15));

		// o
		letterCodes.put('o', (char)(base + 16));
		// Plain o and its tone forms take rank 16, ahead of ô at 17 and ơ at 18.
		letterCodes.put('O', (char)(base + 16));
		letterCodes.put('ò', (char)(base + 16));
		letterCodes.put('Ò', (char)(base + 16));
		letterCodes.put('ỏ', (char)(base + 16));
		letterCodes.put('Ỏ', (char)(base + 16));
		letterCodes.put('õ', (char)(base + 16));
		letterCodes.put('Õ', (char)(base + 16));
		letterCodes.put('ó', (char)(base + 16));
		letterCodes.put('Ó', (char)(base + 16));
		letterCodes.put('ọ', (char)(base + 16));
		letterCodes.put('Ọ', (char)(base + 16));

		// ô
		letterCodes.put('ô', (char)(base + 17));
		// The circumflex o ranks 17. For example, ộ encodes as base + 17, which is 'R' (65 + 17 =
		// 82) when base is 'A'.
		letterCodes.put('Ô', (char)(base + 17));
		letterCodes.put('ồ', (char)(base + 17));
		letterCodes.put('Ồ', (char)(base + 17));
		letterCodes.put('ổ', (char)(base + 17));
		letterCodes.put('Ổ', (char)(base + 17));
		letterCodes.put('ỗ', (char)(base + 17));
		letterCodes.put('Ỗ', (char)(base + 17));
		letterCodes.put('ố', (char)(base + 17));
		letterCodes.put('Ố', (char)(base + 17));
		letterCodes.put('ộ', (char)(base + 17));
		letterCodes.put('Ộ', (char)(base + 17));

		// ơ
		letterCodes.put('ơ', (char)(base + 18));
		// The horned o ranks 18, so ờ gives base + 18 and follows every ô form.
		letterCodes.put('Ơ', (char)(base + 18));
		letterCodes.put('ờ', (char)(base + 18));
		letterCodes.put('Ờ', (char)(base + 18));
		letterCodes.put('ở', (char)(base + 18));
		letterCodes.put('Ở', (char)(base + 18));
		letterCodes.put('ỡ', (char)(base + 18));
		letterCodes.put('Ỡ', (char)(base + 18));
		letterCodes.put('ớ', (char)(base + 18));
		letterCodes.put('Ớ', (char)(base + 18));
		letterCodes.put('ợ', (char)(base + 18));
		letterCodes.put('Ợ', (char)(base + 18));

		// p
		letterCodes.put('p', (char)(base + 19));
		letterCodes.put('P', (char)(base + 19));

		// q
		letterCodes.put('q', (char)(base + 20));
		letterCodes.put('Q', (char)(base + 20));

		// r
		letterCodes.put('r', (char)(base + 21));
		letterCodes.put('R', (char)(base + 21));

		// s
		letterCodes.put('s', (char)(base + 22));
		letterCodes.put('S', (char)(base + 22));

		// t
		letterCodes.put('t', (char)(base + 23));
		letterCodes.put('T', (char)(base + 23));

		// u
		letterCodes.put('u', (char)(base + 24));
		// The u group at rank 24 folds case and tone into one code, just as the other vowel groups
		// do.
		letterCodes.put('U', (char)(base + 24));
		letterCodes.put('ù', (char)(base + 24));
		letterCodes.put('Ù', (char)(base + 24));
		letterCodes.put('ủ', (char)(base + 24));
		letterCodes.put('Ủ', (char)(base + 24));
		letterCodes.put('ũ', (char)(base + 24));
		letterCodes.put('Ũ', (char)(base + 24));
		letterCodes.put('ú', (char)(base + 24));
		letterCodes.put('Ú', (char)(base + 24));
		letterCodes.put('ụ', (char)(base + 24));
		letterCodes.put('Ụ', (char)(base + 24));

		// ư
		letterCodes.put('ư', (char)(base + 25));
		// The horned u ranks 25, right after u, so ừ encodes as base + 25.
		letterCodes.put('Ư', (char)(base + 25));
		letterCodes.put('ừ', (char)(base + 25));
		letterCodes.put('Ừ', (char)(base + 25));
		letterCodes.put('ử', (char)(base + 25));
		letterCodes.put('Ử', (char)(base + 25));
		letterCodes.put('ữ', (char)(base + 25));
		letterCodes.put('Ữ', (char)(base + 25));
		letterCodes.put('ứ', (char)(base + 25));
		letterCodes.put('Ứ', (char)(base + 25));
		letterCodes.put('ự', (char)(base + 25));
		letterCodes.put('Ự', (char)(base + 25));

		// v
		letterCodes.put('v', (char)(base + 26));
		// v and x take ranks 26 and 27, with no entry for w between them.
		letterCodes.put('V', (char)(base + 26));

		// x
		letterCodes.put('x', (char)(base + 27));
		letterCodes.put('X', (char)(base + 27));

		// y
		letterCodes.put('y', (char)(base + 28));
		// y and its tone forms take the last rank, 28. The largest code is therefore base + 28,
		// which is ']' (65 + 28 = 93) when base is 'A', and the ranks run from 0 to 28 with no
		// gaps.
		letterCodes.put('Y', (char)(base + 28));
		letterCodes.put('ỳ', (char)(base + 28));
		letterCodes.put('Ỳ', (char)(base + 28));
		letterCodes.put('ỷ', (char)(base + 28));
		letterCodes.put('Ỷ', (char)(base + 28));
		letterCodes.put('ỹ', (char)(base + 28));
		letterCodes.put('Ỹ', (char)(base + 28));
		letterCodes.put('ý', (char)(base + 28));
		letterCodes.put('Ý', (char)(base + 28));
		letterCodes.put('ỵ', (char)(base + 28));
		letterCodes.put('Ỵ', (char)(base + 28));
	}

}
