/*
 * Builds a case-insensitive table that maps each Cyrillic letter listed here, including Ө and Ү,
 * to a char code, and stores it in the letterCodes map and base field inherited from
 * PhoneticEncoder. The constructor first derives base from the letters array. It then gives the
 * upper and lower case of each letter the same code: base plus the letter's position in the order
 * below. No method is defined here, so all use of the table after setup is inherited.
 */
package app.phonetic;

import java.util.HashMap;

public class CyrillicCollator extends PhoneticEncoder {

	/**
	 * In this class only the constructor reads this array, to size the map and to find base. Its
	 * initializer runs after super() returns, so the array is filled before the constructor body
	 * reads it.
	 */
	public char[] letters = new char[] {	'А', 'а', 
											'Б', 'б', 
											'В', 'в', 
											'Г', 'г',
											'Д', 'д',
											'Е', 'е',
											'Ё', 'ё',
											'Ж', 'ж',
											'З', 'з',
											'И', 'и',
											'Й', 'й',
											'К', 'к',
											'Л', 'л',
											'М', 'м',
											'Н', 'н',
											'О', 'о',
											'Ө', 'ө',
											'П', 'п',
											'Р', 'р',
											'С', 'с',
											'Т', 'т',
											'У', 'у',
											'Ү', 'ү',
											'Ф', 'ф',
											'Х', 'х',
											'Ц', 'ц',
											'Ч', 'ч',
											'Ш', 'ш',
											'Щ', 'щ',
											'Ъ', 'ъ',
											'Ы', 'ы',
											'Ь', 'ь',
											'Э', 'э',
											'Ю', 'ю',
											'Я', 'я'
										};
	
	public CyrillicCollator() {
		super();
		
		this.letterCodes = new HashMap<Character, Character>(this.letters.length);
		// Starting at 0x7FFF, above every char listed, lets the loop keep the minimum. Ё (U+0401)
		// sits below А (U+0410), so base ends up as Ё rather than А.
		this.base = 0x7FFF;
		for (int i=0; i<this.letters.length; i++)
			if (this.letters[i] < this.base)
				this.base = this.letters[i];
		
		// Offsets follow the listed order, from 0 for А to 34 for Я, giving codes U+0401 through
		// U+0423. Ө takes 16, right after О, and Ү takes 22, right after У. Both cases of a letter
		// share one code, so case does not change a letter's code.
		this.letterCodes.put('А', (char)(base + 0));
		this.letterCodes.put('а', (char)(base + 0));
		this.letterCodes.put('Б', (char)(base + 1));
		this.letterCodes.put('б', (char)(base + 1));
		this.letterCodes.put('В', (char)(base + 2));
		this.letterCodes.put('в', (char)(base + 2));
		this.letterCodes.put('Г', (char)(base + 3));
		this.letterCodes.put('г', (char)(base + 3));
		this.letterCodes.put('Д', (char)(base + 4));
		this.letterCodes.put('д', (char)(base + 4));
		this.letterCodes.put('Е', (char)(base + 5));
		this.letterCodes.put('е', (char)(base + 5));
		this.letterCodes.put('Ё', (char)(base + 6));
		this.letterCodes.put('ё', (char)(base + 6));
		this.letterCodes.put('Ж', (char)(base + 7));
		this.letterCodes.put('ж', (char)(base + 7));
		this.letterCodes.put('З', (char)(base + 8));
		this.letterCodes.put('з', (char)(base + 8));
		this.letterCodes.put('И', (char)(base + 9));
		this.letterCodes.put('и', (char)(base + 9));
		this.letterCodes.put('Й', (char)(base + 10));
		this.letterCodes.put('й', (char)(base + 10));
		this.letterCodes.put('К', (char)(base + 11));
		this.letterCodes.put('к', (char)(base + 11));
		this.letterCodes.put('Л', (char)(base + 12));
		this.letterCodes.put('л', (char)(base + 12));
		this.letterCodes.put('М', (char)(base + 13));
		this.letterCodes.put('м', (char)(base + 13));
		this.letterCodes.put('Н', (char)(base + 14));
		this.letterCodes.put('н', (char)(base + 14));
		this.letterCodes.put('О', (char)(base + 15));
		this.letterCodes.put('о', (char)(base + 15));
		this.letterCodes.put('Ө', (char)(base + 16));
		this.letterCodes.put('ө', (char)(base + 16));
		this.letterCodes.put('П', (char)(base + 17));
		this.letterCodes.put('п', (char)(base + 17));
		this.letterCodes.put('Р', (char)(base + 18));
		this.letterCodes.put('р', (char)(base + 18));
		this.letterCodes.put('С', (char)(base + 19));
		this.letterCodes.put('с', (char)(base + 19));
		this.letterCodes.put('Т', (char)(base + 20));
		this.letterCodes.put('т', (char)(base + 20));
		this.letterCodes.put('У', (char)(base + 21));
		this.letterCodes.put('у', (char)(base + 21));
		this.letterCodes.put('Ү', (char)(base + 22));
		this.letterCodes.put('ү', (char)(base + 22));
		this.letterCodes.put('Ф', (char)(base + 23));
		this.letterCodes.put('ф', (char)(base + 23));
		this.letterCodes.put('Х', (char)(base + 24));
		this.letterCodes.put('х', (char)(base + 24));
		this.letterCodes.put('Ц', (char)(base + 25));
		this.letterCodes.put('ц', (char)(base + 25));
		this.letterCodes.put('Ч', (char)(base + 26));
		this.letterCodes.put('ч', (char)(base + 26));
		this.letterCodes.put('Ш', (char)(base + 27));
		this.letterCodes.put('ш', (char)(base + 27));
		this.letterCodes.put('Щ', (char)(base + 28));
		this.letterCodes.put('щ', (char)(base + 28));
		this.letterCodes.put('Ъ', (char)(base + 29));
		this.letterCodes.put('ъ', (char)(base + 29));
		this.letterCodes.put('Ы', (char)(base + 30));
		this.letterCodes.put('ы', (char)(base + 30));
		this.letterCodes.put('Ь', (char)(base + 31));
		this.letterCodes.put('ь', (char)(base + 31));
		this.letterCodes.put('Э', (char)(base + 32));
		this.letterCodes.put('э', (char)(base + 32));
		this.letterCodes.put('Ю', (char)(base + 33));
		this.letterCodes.put('ю', (char)(base + 33));
		// Я gets the largest offset, 34, so the 70 letters fill 35 consecutive codes starting at
		// base.
		this.letterCodes.put('Я', (char)(base + 34));
		this.letterCodes.put('я', (char)(base + 34));
	}

}
