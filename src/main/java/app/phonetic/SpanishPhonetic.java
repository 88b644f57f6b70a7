/*
 * Maps Spanish letters to code chars, with ñ placed after n and the pair "ng" given its own slot
 * between ñ and o. The constructor sets base to the lowest char in alphabet and then fills
 * letterCodes by hand. The overridden encode walks the input char by char, replacing letters by
 * codes and treating "ng" as one code. Other chars go through the inherited punctuationCodes table
 * or are lowercased. encode depends on the constructor having set base and filled letterCodes.
 */
package app.phonetic;

import java.util.HashMap;

public class SpanishPhonetic extends PhoneticEncoder{
	/**
	 * Instance field initializers run before the constructor body. The array sizes the map and
	 * fixes base, but it adds no codes itself.
	 */
	public char[] alphabet={'a','A','b','B','c','C','d','D','e','E','f','F','g','G',
			'h','H','i','I','j','J','k','K','l','L','m','M','n','N','ñ','Ñ','o','O',
			'p','P','q','Q','r','R','s','S','t','T','u','U','v','V','w','W',
			'x','X','y','Y','z','Z'};
	
	public SpanishPhonetic(){
		this.letterCodes=new HashMap<Character,Character>(alphabet.length);
		
		// codes start at the lowest character of the alphabet
		this.base='\u7FFF';
		// base starts above every listed char and ends at 'A' (65), the lowest entry, so 'a' codes
		// to 65.
		for (int i=0;i<alphabet.length;i++){
			if (alphabet[i]<this.base)
				this.base=alphabet[i];
		}
		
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
		// ñ takes 14 and o moves up to 16, which leaves 15 free for the "ng" code written in
		// encode. Every letter from o on therefore sits one above its plain a–z position, ending
		// with z at 27.
		this.letterCodes.put('ñ',(char)(base+14));
		this.letterCodes.put('Ñ',(char)(base+14));
		
		// o is placed at 16, not 15, so the hand-picked "ng" code in encode sorts between ñ and o.
		this.letterCodes.put('o',(char)(base+16));
		this.letterCodes.put('O',(char)(base+16));
		
		this.letterCodes.put('p',(char)(base+17));
		this.letterCodes.put('P',(char)(base+17));

		this.letterCodes.put('q',(char)(base+18));
		this.letterCodes.put('Q',(char)(base+18));
		
		this.letterCodes.put('r',(char)(base+19));
		this.letterCodes.put('R',(char)(base+19));
		
		this.letterCodes.put('s',(char)(base+20));
		this.letterCodes.put('S',(char)(base+20));
		
		this.letterCodes.put('t',(char)(base+21));
		this.letterCodes.put('T',(char)(base+21));
		
		this.letterCodes.put('u',(char)(base+22));
		this.letterCodes.put('U',(char)(base+22));
		
		this.letterCodes.put('v',(char)(base+23));
		this.letterCodes.put('V',(char)(base+23));
		
		this.letterCodes.put('w',(char)(base+24));
		this.letterCodes.put('W',(char)(base+24));
		
		this.letterCodes.put('x',(char)(base+25));
		this.letterCodes.put('X',(char)(base+25));
		
		this.letterCodes.put('y',(char)(base+26));
		this.letterCodes.put('Y',(char)(base+26));
		
		this.letterCodes.put('z',(char)(base+27));
		this.letterCodes.put('Z',(char)(base+27));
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
				
				// the digraph "ng" gets its own code, between ñ and o
				if (c=='N' && i+1<size && (input.charAt(i+1)=='g' || input.charAt(i+1)=='G')){
					// The ng code is appended once, and the g is skipped by i++ plus the loop's
					// increment. For example, "Ango" gives base+0, base+15, base+16: three chars
					// from four.
					res.append((char)(base+15));
					i++;
					continue;
					
				}else if (c=='n' && i+1<size && input.charAt(i+1)=='g'){
					res.append((char)(base+15));
					i++;
					continue;
				}
				
			}else if (this.punctuationCodes.containsKey(c)){
				code=this.punctuationCodes.get(c);
				
			}else{
				// Anything in neither table is kept as its own lowercase char, so digits pass
				// through unchanged.
				code=Character.toLowerCase(c);
			}
			res.append(code);
		}
		return res.toString();
	}
}
