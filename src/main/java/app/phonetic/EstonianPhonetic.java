/*
 * Builds a case-insensitive table that gives each Estonian letter a code char equal to base plus
 * its position in the order a b c d e f g h i j k l m n o p q r s š z ž t u v/w õ ä ö ü x y. The
 * constructor first sets base to the lowest char in alphabet and then fills the inherited
 * letterCodes map with hand-written entries. The array therefore only sizes the map and fixes
 * base: a letter added to it gets no code unless a matching put is added as well.
 */
package app.phonetic;

import java.util.HashMap;

public class EstonianPhonetic extends PhoneticEncoder{
	/**
	 * Instance field initializers run before the constructor body, so this array is already filled
	 * when the constructor reads its length and scans it.
	 */
	public char[] alphabet={'a','A','b','B','c','C','d','D','e','E','f','F','g','G',
		'h','H','i','I','j','J','k','K','l','L','m','M','n','N','o','O','p','P',
		'q','Q','r','R','s','S','š','Š','z','Z','ž','Ž',
		't','T','u','U','v','V','w','W','õ','Õ','ä','Ä',
		'ö','Ö','ü','Ü','x','X','y','Y'};
	
	public EstonianPhonetic(){
		// The alphabet length is only an initial capacity, and the map still grows if more entries
		// are put.
		this.letterCodes=new HashMap<Character,Character>(alphabet.length);
		
		// codes start at the lowest character of the alphabet
		this.base='\u7FFF';
		// base starts above every listed char, so the first compare replaces it. 'A' (65) is the
		// lowest entry, so base ends as 65, 'a' codes to 65 and 'b' to 66.
		for (int i=0;i<alphabet.length;i++){
			if (alphabet[i]<this.base)
				this.base=alphabet[i];
		}
		
		// Upper and lower case share one code, so case never changes the encoded form of a listed
		// letter.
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
		// š gets its own code right after s, and z and ž follow at 20 and 21. Both therefore sit
		// before t (22) rather than at the end with the other letters.
		this.letterCodes.put('š',(char)(base+19));
		this.letterCodes.put('Š',(char)(base+19));
		
		this.letterCodes.put('z',(char)(base+20));
		this.letterCodes.put('Z',(char)(base+20));
		this.letterCodes.put('ž',(char)(base+21));
		this.letterCodes.put('Ž',(char)(base+21));
		
		this.letterCodes.put('t',(char)(base+22));
		this.letterCodes.put('T',(char)(base+22));
		
		this.letterCodes.put('u',(char)(base+23));
		this.letterCodes.put('U',(char)(base+23));
		
		this.letterCodes.put('v',(char)(base+24));
		this.letterCodes.put('V',(char)(base+24));
		// w reuses v's code 24, so a word spelled with w encodes the same as one spelled with v.
		this.letterCodes.put('w',(char)(base+24));
		this.letterCodes.put('W',(char)(base+24));
		
		// õ, ä, ö and ü take 25 to 28, after v/w and before x (29) and y (30). y has the highest
		// offset, so with base 65 it codes to 95.
		this.letterCodes.put('õ',(char)(base+25));
		this.letterCodes.put('Õ',(char)(base+25));
		this.letterCodes.put('ä',(char)(base+26));
		this.letterCodes.put('Ä',(char)(base+26));
		this.letterCodes.put('ö',(char)(base+27));
		this.letterCodes.put('Ö',(char)(base+27));
		this.letterCodes.put('ü',(char)(base+28));
		this.letterCodes.put('Ü',(char)(base+28));
		
		this.letterCodes.put('x',(char)(base+29));
		this.letterCodes.put('X',(char)(base+29));
		
		this.letterCodes.put('y',(char)(base+30));
		this.letterCodes.put('Y',(char)(base+30));
	}
}
