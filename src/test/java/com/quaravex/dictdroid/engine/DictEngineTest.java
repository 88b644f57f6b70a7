package com.quaravex.dictdroid.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.data.AppSettings;
import app.dict.reader.DictFileEngine;
import app.phonetic.FrenchPhonetic;
import app.phonetic.SpanishPhonetic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DictEngineTest {
    static DictEngine open(String file) {
        DictEngine engine = new DictFileEngine();
        engine.openDict(file);
        return engine;
    }

    @Test
    public void findsAWordInAnyCaseAndReadsItsMeaning() {
        DictEngine engine = open("enes.dic");
        int index = engine.findIndex("APPLE");
        assertEquals("apple", engine.getWord(index));
        assertTrue(engine.getMeaning(index).contains("-manzana"));
        assertEquals("Monday", engine.getWord(engine.findIndex("monday")));
    }

    @Test
    public void aMissingWordGivesTheNearestEntry() {
        DictEngine engine = open("enes.dic");
        assertEquals("bird", engine.getWord(engine.findIndex("bananas")));
        assertEquals("ice cream", engine.getWord(engine.findIndex("ice c")));
        assertEquals(0, engine.findIndex("a"));
        // After every word: the last entry.
        assertEquals(engine.wordCount - 1, engine.findIndex("zzz"));
    }

    /** Every entry, block edges and the last block included, read forwards then backwards. */
    @Test
    public void everyEntryOfBothDictionariesReadsRight() throws Exception {
        String[][] dicts = {{"enes", "14"}, {"esen", "16"}};
        for (String[] dict : dicts) {
            DictEngine engine = open(dict[0] + ".dic");
            assertEquals(Integer.parseInt(dict[1]), AppSettings.phoneticType);
            List<String[]> entries = DictWriter.entries(dict[0], engine.encoder);
            assertEquals(entries.size(), engine.wordCount);
            assertTrue(engine.blockCount > 2);
            for (int i = 0; i < entries.size(); i++) {
                assertEquals(entries.get(i)[0], engine.getWord(i));
                assertEquals(entries.get(i)[1], engine.getMeaning(i));
            }
            for (int i = entries.size() - 1; i >= 0; i--)
                assertEquals(entries.get(i)[0], engine.getWord(i));
        }
    }

    @Test
    public void theSpanishDictionaryKeepsSpanishOrder() {
        DictEngine engine = open("esen.dic");
        assertTrue(engine.encoder instanceof SpanishPhonetic);
        // ñ sorts after every other n.
        assertTrue(engine.findIndex("año") > engine.findIndex("anoche"));
        assertTrue(open("enes.dic").encoder instanceof FrenchPhonetic);
    }
}
