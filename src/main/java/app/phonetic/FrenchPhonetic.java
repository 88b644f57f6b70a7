/*
 * Builds a case-insensitive table for French that folds every accented vowel, ç, ñ and the æ and œ
 * ligatures onto one plain letter. The offsets 0 to 25 follow a–z exactly, so each code equals
 * base plus the letter's a–z position. base is computed from alphabet first, and then the
 * hand-written puts fill the inherited letterCodes. Accented forms need their own put lines,
 * because listing them in the array alone gives them no code.
 */
package app.phonetic;

import java.util.HashMap;

public class FrenchPhonetic extends PhoneticEncoder{
/**
 * The accented entries all lie above 'A' (65), so they never become base. The array sizes the map
 * and fixes base.
 */
public char[] alphabet={'a','A','à','À','â','Â','æ','Æ','b','B','c','C','ç','Ç','d','D',
		'e','E','é','É','è','È','ê','Ê','ë','Ë','f','F','g','G',
		'h','H','i','I','î','Î','ï','Ï','j','J','k','K','l','L','m','M',
		'n','N','ñ','Ñ','o','O','ô','Ô','ö','Ö','œ','Œ',
		'p','P','q','Q','r','R','s','S','t','T',
		'u','U','ù','Ù','û','Û','ü','Ü','v','V','w','W','x','X','y','Y','ÿ','Ÿ','z','Z'};
	
	public FrenchPhonetic(){
		this.letterCodes=new HashMap<Character,Character>(alphabet.length);
		
		// codes start at the lowest character of the alphabet
		this.base='\u7FFF';
		// base starts above every listed char and ends at 'A' (65), the lowest entry, so 'a' and
		// 'à' both code to 65.
		for (int i=0;i<alphabet.length;i++){
			if (alphabet[i]<this.base)
				this.base=alphabet[i];
		}
		
		this.letterCodes.put('a',(char)(base+0));
		this.letterCodes.put('A',(char)(base+0));
		// Grave and circumflex accents and the æ ligature fold into 'a', so "à" and "a" compare
		// equal.
		this.letterCodes.put('à',(char)(base+0));
		this.letterCodes.put('À',(char)(base+0));
		this.letterCodes.put('â',(char)(base+0));
		this.letterCodes.put('Â',(char)(base+0));
		this.letterCodes.put('æ',(char)(base+0));
		this.letterCodes.put('Æ',(char)(base+0));
		
		this.letterCodes.put('b',(char)(base+1));
		this.letterCodes.put('B',(char)(base+1));
		
		this.letterCodes.put('c',(char)(base+2));
		this.letterCodes.put('C',(char)(base+2));
		// ç takes c's code 2, so "garçon" and "garcon" encode to the same six chars.
		this.letterCodes.put('ç',(char)(base+2));
		this.letterCodes.put('Ç',(char)(base+2));
		
		this.letterCodes.put('d',(char)(base+3));
		this.letterCodes.put('D',(char)(base+3));
		
		this.letterCodes.put('e',(char)(base+4));
		this.letterCodes.put('E',(char)(base+4));
		// All four accented e forms share code 4, so "été" and "ete" encode identically, three
		// chars each.
		this.letterCodes.put('é',(char)(base+4));
		this.letterCodes.put('É',(char)(base+4));
		this.letterCodes.put('è',(char)(base+4));
		this.letterCodes.put('È',(char)(base+4));
		this.letterCodes.put('ê',(char)(base+4));
		this.letterCodes.put('Ê',(char)(base+4));
		this.letterCodes.put('ë',(char)(base+4));
		this.letterCodes.put('Ë',(char)(base+4));
		
		this.letterCodes.put('f',(char)(base+5));
		this.letterCodes.put('F',(char)(base+5));
		
		this.letterCodes.put('g',(char)(base+6));
		this.letterCodes.put('G',(char)(base+6));
		
		this.letterCodes.put('h',(char)(base+7));
		this.letterCodes.put('H',(char)(base+7));
		
		this.letterCodes.put('i',(char)(base+8));
		this.letterCodes.put('I',(char)(base+8));
		this.letterCodes.put('î',(char)(base+8));
		this.letterCodes.put('Î',(char)(base+8));
		this.letterCodes.put('ï',(char)(base+8));
		this.letterCodes.put('Ï',(char)(base+8));
		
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
		// ñ folds into n's 13, and no letter after n shifts.
		this.letterCodes.put('ñ',(char)(base+13));
		this.letterCodes.put('Ñ',(char)(base+13));
		
		this.letterCodes.put('o',(char)(base+14));
		this.letterCodes.put('O',(char)(base+14));
		this.letterCodes.put('ô',(char)(base+14));
		this.letterCodes.put('Ô',(char)(base+14));
		// ö folds into o's 14 along with ô.
		this.letterCodes.put('ö',(char)(base+14));
		this.letterCodes.put('Ö',(char)(base+14));
		// œ is a single char and yields one code, so "œuf" encodes to three chars while "oeuf"
		// encodes to four. The two therefore do not match.
		this.letterCodes.put('œ',(char)(base+14));
		this.letterCodes.put('Œ',(char)(base+14));
		
		this.letterCodes.put('p',(char)(base+15));
		this.letterCodes.put('P',(char)(base+15));
		
		this.letterCodes.put('q',(char)(base+16));
		this.letterCodes.put('Q',(char)(base+16));
		
		this.letterCodes.put('r',(char)(base+17));
		this.letterCodes.put('R',(char)(base+17));
		
		this.letterCodes.put('s',(char)(base+18));
		this.letterCodes.put('S',(char)(base+18));
		
		this.letterCodes.put('t',(char)(base+19));
		this.letterCodes.put('T',(char)(base+19));
		
		this.letterCodes.put('u',(char)(base+20));
		this.letterCodes.put('U',(char)(base+20));
		this.letterCodes.put('ù',(char)(base+20));
		this.letterCodes.put('Ù',(char)(base+20));
		this.letterCodes.put('û',(char)(base+20));
		this.letterCodes.put('Û',(char)(base+20));
		// ù, û and ü all share u's code 20.
		this.letterCodes.put('ü',(char)(base+20));
		this.letterCodes.put('Ü',(char)(base+20));
		
		this.letterCodes.put('v',(char)(base+21));
		this.letterCodes.put('V',(char)(base+21));
		
		// w keeps its own code 22 and is not merged with v (21) here.
		this.letterCodes.put('w',(char)(base+22));
		this.letterCodes.put('W',(char)(base+22));
		
		this.letterCodes.put('x',(char)(base+23));
		this.letterCodes.put('X',(char)(base+23));
		
		this.letterCodes.put('y',(char)(base+24));
		this.letterCodes.put('Y',(char)(base+24));
		// ÿ shares y's 24, leaving z at 25, the highest offset, which is 90 with base 65.
		this.letterCodes.put('ÿ',(char)(base+24));
		this.letterCodes.put('Ÿ',(char)(base+24));
		
		this.letterCodes.put('z',(char)(base+25));
		this.letterCodes.put('Z',(char)(base+25));
	}
}
