/*
 * Checks the order that each encoder's difference method gives two words, read like a comparator:
 * below zero sorts first, zero is a tie, above zero sorts after. Each test builds an encoder and
 * calls only difference. The before helper demands a strict order both ways round, so an encoder
 * whose result does not flip sign when the arguments swap also fails.
 */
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
        // Here "dz" comes before "dž" and "dž" before "đ", which places dž after the plain d words
        // and before đ.
        before(hr, "dz", "dž");
        before(hr, "dž", "đ");
        // If lj were compared as l then j, "lj" would sort before "lz" because j precedes z;
        // requiring "lz" first shows that lj counts as a single letter after every l word.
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
        // "ch" must follow "hz", which it could not do as c followed by h, so ch is ranked as one
        // letter between h and i.
        before(cs, "hz", "ch");
        before(cs, "ch", "i");
        assertEquals(0, cs.difference("Chata", "chata"));
    }

    @Test
    public void spanishEnyeFollowsNAndNgFollowsEnye() {
        SpanishPhonetic es = new SpanishPhonetic();
        // "ñz" before "nga" means ng is ranked after ñ; read as n then g, "nga" would come before
        // any ñ word.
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
            // The hyphen in "a-b" must rank below any letter, and a word sorts before every longer
            // word it begins.
            before(e, "a-b", "aa");
            before(e, "ab", "abc");
        }
        // RussianSoundex gets the same two checks with Cyrillic words.
        before(new RussianSoundex(), "а-б", "аа");
        before(new RussianSoundex(), "аб", "абв");
    }

    @Test
    public void emptyTableEncoderLowerCasesPutsPunctuationAndPrefixFirst() {
        DictCodec18 c = new DictCodec18();
        assertEquals(0, c.difference("ABC", "abc"));
        // By raw code points 'B' (66) would precede 'a' (97), so "a" coming first shows that
        // letters are compared after case folding.
        before(c, "a", "B");
        before(c, "a-b", "aa");
        before(c, "ab", "abc");
    }

    @Test
    public void armenianLowerCasePairEwEqualsItsLigature() {
        ArmenianEncoder hy = new ArmenianEncoder();
        assertEquals(0, hy.difference("եւ", "և"));
        assertEquals(0, hy.difference("թեւ", "թև"));
    }

    @Test
    public void diacriticCollatorFoldsLowerCaseAccentedIIntoI() {
        DiacriticCollator lt = new DiacriticCollator();
        assertEquals(0, lt.difference("íra", "ira"));
        assertEquals(0, lt.difference("ìra", "ira"));
        assertEquals(0, lt.difference("ĩra", "ira"));
        // Once folded, "íra" compares as "ira", so it sorts before "jūra" on i against j.
        before(lt, "íra", "jūra");
    }

    @Test
    public void hebrewPeSortsBetweenAyinAndTzady() {
        HebrewCollation he = new HebrewCollation();
        before(he, "עם", "פה");
        before(he, "פה", "צד");
        // A word-final plain pe ranks as pe sofit.
        assertEquals(0, he.difference("כפ", "כף"));
    }

    @Test
    public void hungarianPlainAFoldsWithAcuteAAndSortsFirst() {
        HungarianEncoder hu = new HungarianEncoder();
        assertEquals(0, hu.difference("kar", "kár"));
        assertEquals(0, hu.difference("Alma", "alma"));
        before(hu, "apa", "zsák");
    }

    @Test
    public void hungarianDoubleAcuteVowelsFoldIntoOAndU() {
        HungarianPhonetic hu = new HungarianPhonetic();
        assertEquals(0, hu.difference("nő", "no"));
        assertEquals(0, hu.difference("ŐSZ", "osz"));
        assertEquals(0, hu.difference("fű", "fu"));
        // "fű" folds to "fu", and u precedes v, so it sorts before "fv".
        before(hu, "fű", "fv");
    }

    @Test
    public void frenchCircumflexGraveAndDiaeresisFoldIntoTheirVowel() {
        FrenchPhonetic fr = new FrenchPhonetic();
        assertEquals(0, fr.difference("château", "chateau"));
        assertEquals(0, fr.difference("Île", "ile"));
        assertEquals(0, fr.difference("sûr", "sur"));
        assertEquals(0, fr.difference("où", "ou"));
        assertEquals(0, fr.difference("aigüe", "aigue"));
        assertEquals(0, fr.difference("Haÿ", "Hay"));
    }
}
