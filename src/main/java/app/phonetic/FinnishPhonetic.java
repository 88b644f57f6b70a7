/*
 * Builds a case-insensitive table that gives each Finnish letter a code char equal to base plus
 * its position in a–z, followed by å, ä and ö. š and ž fold into s and z, and w folds into v. base
 * is the lowest char in alphabet, found before any code is written. The puts are written out by
 * hand, so the array only sizes the map and fixes base.
 */
package app.phonetic;

import java.util.HashMap;

public class FinnishPhonetic extends PhoneticEncoder{
	/**
	 * Instance field initializers run before the constructor body, so this array is ready when the
	 * constructor reads it.
	 */
	public char[] alphabet={'a','A','b','B','c','C','d','D','e','E','f','F','g','G',
		'h','H','i','I','j','J','k','K','l','L','m','M','n','N','o','O','p','P','q','Q',
		'r','R','s','S','š','Š','t','T','u','U','v','V','w','W',
		'x','X','y','Y','z','Z','ž','Ž','å','Å','ä','Ä','ö','Ö'};
	
	public FinnishPhonetic(){
		this.letterCodes=new HashMap<Character,Character>(alphabet.length);
		
		// codes start at the lowest character of the alphabet
		this.base='\u7FFF';
		// base starts above every listed char, so the first compare replaces it. It ends at 'A'
		// (65), the lowest entry, so 'a' codes to 65.
		for (int i=0;i<alphabet.length;i++){
			if (alphabet[i]<this.base)
				this.base=alphabet[i];
		}
		
		// Each letter's two cases share one code, so the encoded form ignores case.
		this.letterCodes.put('a',(char)(base+0));
		this.letterCodes.put('A',(char)(base+0));
		
		this.letterCodes.put('b',(char)(base+1));
		this.letterCodes.put('B',(char)(base+1));
		
		this.letterCodes.put('c',(char)(base+2));
		this.letterCodes.put('C',(char)(base+2));
		
		this.letterCodes.put('d',(char)(base+3));
		this.letterCodes.put('D',(char)(base+3));
		
		this.letterCodes.put('e',(char)(base+4));
		this.letterCodes.put('E',(char)(base+4));
		
		this.letterCodes.put('f',(char)(base+5));
		this.letterCodes.put('F',(char)(base+5));
		
		this.letterCodes.put('g',(char)(base+6));
		this.letterCodes.put('G',(char)(base+6));
		
		this.letterCodes.put('h',(char)(base+7));
		this.letterCodes.put('H',(char)(base+7));
		
		this.letterCodes.put('i',(char)(base+8));
		this.letterCodes.put('I',(char)(base+8));
		
		this.letterCodes.put('j',(char)(base+9));
		this.letterCodes.put('J',(char)(base+9));
		
		this.letterCodes.put('k',(char)(base+10));
		this.letterCodes.put('K',(char)(base+10));
		
		this.letterCodes.put('l',(char)(base+11));
		this.letterCodes.put('L',(char)(base+11));
		
		this.letterCodes.put('m',(char)(base+12));
		this.letterCodes.put('M',(char)(base+12));
		
		this.letterCodes.put('n',(char)(base+13));
		this.letterCodes.put('N',(char)(base+13));
		
		this.letterCodes.put('o',(char)(base+14));
		this.letterCodes.put('O',(char)(base+14));
		
		this.letterCodes.put('p',(char)(base+15));
		this.letterCodes.put('P',(char)(base+15));
		
		this.letterCodes.put('q',(char)(base+16));
		this.letterCodes.put('Q',(char)(base+16));
		
		this.letterCodes.put('r',(char)(base+17));
		this.letterCodes.put('R',(char)(base+17));
		
		this.letterCodes.put('s',(char)(base+18));
		this.letterCodes.put('S',(char)(base+18));
		// š reuses s's code 18 rather than taking a new offset, so t stays at 19 and the later
		// offsets do not shift.
		this.letterCodes.put('š',(char)(base+18));
		this.letterCodes.put('Š',(char)(base+18));
		
		this.letterCodes.put('t',(char)(base+19));
		this.letterCodes.put('T',(char)(base+19));
		
		this.letterCodes.put('u',(char)(base+20));
		this.letterCodes.put('U',(char)(base+20));
		
		this.letterCodes.put('v',(char)(base+21));
		this.letterCodes.put('V',(char)(base+21));
		// w and v share 21, so spellings that differ only by v and w encode alike.
		this.letterCodes.put('w',(char)(base+21));
		this.letterCodes.put('W',(char)(base+21));
		
		this.letterCodes.put('x',(char)(base+22));
		this.letterCodes.put('X',(char)(base+22));
		
		this.letterCodes.put('y',(char)(base+23));
		this.letterCodes.put('Y',(char)(base+23));
		
		this.letterCodes.put('z',(char)(base+24));
		this.letterCodes.put('Z',(char)(base+24));
		// ž shares z's 24 in the same way š shares s.
		this.letterCodes.put('ž',(char)(base+24));
		this.letterCodes.put('Ž',(char)(base+24));
		
		// å, ä and ö take 25 to 27 after z, in that order. ö has the highest offset, so with base
		// 65 it codes to 92.
		this.letterCodes.put('å',(char)(base+25));
		this.letterCodes.put('Å',(char)(base+25));
		this.letterCodes.put('ä',(char)(base+26));
		this.letterCodes.put('Ä',(char)(base+26));
		this.letterCodes.put('ö',(char)(base+27));
		this.letterCodes.put('Ö',(char)(base+27));
	}
}
