/*
 * Orders two strings by their first differing char, returning that char difference, or the length
 * difference when one is a prefix of the other.
 */
package app.phonetic;

public class CharDifference extends PhoneticEncoder {

	@Override
	public int difference(String s1, String s2) {
		int len1 = s1.length();
		int len2 = s2.length();
		int n = Math.min(len1, len2);
		char c1, c2;
		int i, j;
		for (i = 0, j = 0; n != 0; --n) {
			c1 = s1.charAt(i++);
			c2 = s2.charAt(j++);
			if (c1 != c2)
				return c1 - c2;
		}
		return len1 - len2;
	}
}
