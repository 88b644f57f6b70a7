package app.phonetic;

import java.util.HashMap;

public class HungarianPhonetic extends PhoneticEncoder{
	/**
	 * Instance field initializers run before the constructor body. The array only sizes the map
	 * and fixes base, so a new letter also needs its own put.
	 */
	public char[] alphabet={'a','A','á','Á','ä','Ä','b','B','c','C','d','D','e','E','é','É','ë','Ë',
			'f','F','g','G','h','H','i','I','í','Í','ï','Ï','j','J',
			'k','K','l','L','m','M','n','N','o','O','ó','Ó','ö','Ö','ő','Ő',
			'p','P','q','Q','r','R','s','S','t','T','u','U',
			'ú','Ú','ü','Ü','ű','Ű','v','V','w','W','x','X','y','Y','z','Z'};
	
	public HungarianPhonetic(){
		this.letterCodes=new HashMap<Character,Character>(alphabet.length);
		
		// codes start at the lowest character of the alphabet
		this.base='\u7FFF';
		// base starts above every listed char and ends at 'A' (65), the lowest entry, so the i
		// code used by encode is 65+8 = 73.
		for (int i=0;i<alphabet.length;i++){
			if (alphabet[i]<this.base)
				this.base=alphabet[i];
		}
		
		// The plain, acute, diaeresis and double acute forms of a vowel share one code, so accents
		// never change the order.
		this.letterCodes.put('a',(char)(base+0));
		this.letterCodes.put('A',(char)(base+0));
		this.letterCodes.put('á',(char)(base+0));
		this.letterCodes.put('Á',(char)(base+0));
		this.letterCodes.put('ä',(char)(base+0));
		this.letterCodes.put('Ä',(char)(base+0));
		
		this.letterCodes.put('b',(char)(base+1));
		this.letterCodes.put('B',(char)(base+1));
		
		this.letterCodes.put('c',(char)(base+2));
		this.letterCodes.put('C',(char)(base+2));
		
		this.letterCodes.put('d',(char)(base+3));
		this.letterCodes.put('D',(char)(base+3));
		
		// é and ë share e's 4, so "kéz" and "kez" encode alike.
		this.letterCodes.put('e',(char)(base+4));
		this.letterCodes.put('E',(char)(base+4));
		this.letterCodes.put('é',(char)(base+4));
		this.letterCodes.put('É',(char)(base+4));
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
		this.letterCodes.put('í',(char)(base+8));
		this.letterCodes.put('Í',(char)(base+8));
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
		
		// The four o forms, including ő, all share code 14.
		this.letterCodes.put('o',(char)(base+14));
		this.letterCodes.put('O',(char)(base+14));
		this.letterCodes.put('ó',(char)(base+14));
		this.letterCodes.put('Ó',(char)(base+14));
		this.letterCodes.put('ö',(char)(base+14));
		this.letterCodes.put('Ö',(char)(base+14));
		this.letterCodes.put('ő',(char)(base+14));
		this.letterCodes.put('Ő',(char)(base+14));
		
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
		
		// The four u forms, including ű, all share code 20.
		this.letterCodes.put('u',(char)(base+20));
		this.letterCodes.put('U',(char)(base+20));
		this.letterCodes.put('ú',(char)(base+20));
		this.letterCodes.put('Ú',(char)(base+20));
		this.letterCodes.put('ü',(char)(base+20));
		this.letterCodes.put('Ü',(char)(base+20));
		this.letterCodes.put('ű',(char)(base+20));
		this.letterCodes.put('Ű',(char)(base+20));
		
		this.letterCodes.put('v',(char)(base+21));
		this.letterCodes.put('V',(char)(base+21));
		
		this.letterCodes.put('w',(char)(base+22));
		this.letterCodes.put('W',(char)(base+22));
		
		this.letterCodes.put('x',(char)(base+23));
		this.letterCodes.put('X',(char)(base+23));
		
		this.letterCodes.put('y',(char)(base+24));
		this.letterCodes.put('Y',(char)(base+24));
		
		this.letterCodes.put('z',(char)(base+25));
		this.letterCodes.put('Z',(char)(base+25));
	}
	
	@Override
	public String encode(String input){
		StringBuilder res=new StringBuilder();
		int size=input.length();
		for (int i=0;i<size;i++){
			char c=input.charAt(i);
			// Every branch below overwrites this value before it is appended.
			char code='\0';
			if (this.letterCodes.containsKey(c)){
				code=this.letterCodes.get(c);
				
				// the digraph "ij" is coded as a single "i"
				if (c=='I' && i+1<size && (input.charAt(i+1)=='J' || input.charAt(i+1)=='j')){
					// The i code is appended once, and the j is skipped by i++ plus the loop's own
					// increment. For example, "Ijsz" gives base+8, base+18, base+25: three chars
					// from four.
					res.append((char)(base+8));
					i++;
					continue;
					
				}else if (c=='i' && i+1<size && input.charAt(i+1)=='j'){
					res.append((char)(base+8));
					i++;
					continue;
				}
				
			}else if (this.punctuationCodes.containsKey(c)){
				code=this.punctuationCodes.get(c);
				
			}else{
				// Anything found in neither table, such as a digit or a letter outside this
				// alphabet, is kept as its own lowercase char. For example, 'Ł' becomes 'ł' and
				// '5' stays '5'.
				code=Character.toLowerCase(c);
			}
			res.append(code);
		}
		return res.toString();
	}
}
