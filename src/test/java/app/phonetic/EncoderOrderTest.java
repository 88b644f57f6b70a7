package app.phonetic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.dict.core.phonetic.DictCodec18;
import org.junit.Test;

public class EncoderOrderTest {

    /** Asserts that a sorts strictly before b, in both argument orders. */
    private static void before(PhoneticEncoder e, String a, String b) {
        assertTrue(a + " < " + b, e.difference(a, b) < 0);
        assertTrue(b + " > " + a, e.difference(b, a) > 0);
    }

    @Test
    public void croatianDigraphsAreOneLetterAfterTheirFirstLetter() {
        CroatianSoundex hr = new CroatianSoundex();
        before(hr, "dz", "dž");
        before(hr, "dž", "đ");
        before(hr, "lz", "lj");
        before(hr, "lj", "m");
        before(hr, "nz", "nj");
        before(hr, "nj", "o");
        // An uppercase first letter pairs with either case of the second.
        assertEquals(0, hr.difference("Nj", "nj"));
        assertEquals(0, hr.difference("DŽ", "dž"));
    }

    @Test
    public void czechChIsOneLetterBetweenHAndI() {
        CzechSoundex cs = new CzechSoundex();
        before(cs, "hz", "ch");
        before(cs, "ch", "i");
        assertEquals(0, cs.difference("Chata", "chata"));
    }

    @Test
    public void spanishEnyeFollowsNAndNgFollowsEnye() {
        SpanishPhonetic es = new SpanishPhonetic();
        before(es, "nz", "ña");
        before(es, "ñz", "nga");
        before(es, "nga", "o");
    }

    @Test
    public void upperAndLowerCaseCompareEqual() {
        assertEquals(0, new RussianSoundex().difference("МИР", "мир"));
        assertEquals(0, new FrenchPhonetic().difference("Été", "ete"));
    }

    @Test
    public void punctuationSortsBeforeLettersAndPrefixSortsFirst() {
        PhoneticEncoder[] encoders = {new FrenchPhonetic(), new SpanishPhonetic(),
                new CroatianSoundex(), new CzechSoundex()};
        for (PhoneticEncoder e : encoders) {
            before(e, "a-b", "aa");
            before(e, "ab", "abc");
        }
        before(new RussianSoundex(), "а-б", "аа");
        before(new RussianSoundex(), "аб", "абв");
    }

    @Test
    public void emptyTableEncoderLowerCasesPutsPunctuationAndPrefixFirst() {
        DictCodec18 c = new DictCodec18();
        assertEquals(0, c.difference("ABC", "abc"));
        before(c, "a", "B");
        before(c, "a-b", "aa");
        before(c, "ab", "abc");
    }
}
