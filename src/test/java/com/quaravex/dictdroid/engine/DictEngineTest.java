/*
 * Tests DictEngine, through DictFileEngine, against the shipped enes.dic and esen.dic assets and
 * against raw bytes wrapped in a temporary APK. Lookups are checked for matching in any case, for
 * the nearest entry when a word is missing, and for the order set by each dictionary's phonetic
 * encoder. Every entry is compared with the text source that DictWriter sorts the same way.
 * Damaged files are checked to open with no words or to read empty words. The byte-array open
 * swaps MainApplication.appContext for a wrapper only while openDict runs, then puts the real
 * context back.
 */
package com.quaravex.dictdroid.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import app.data.AppSettings;
import app.dict.reader.DictFileEngine;
import app.phonetic.FrenchPhonetic;
import app.phonetic.SpanishPhonetic;

import com.quaravex.dictdroid.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DictEngineTest {
    /**
     * Opens a named asset with a fresh DictFileEngine. A failure is not thrown here: it shows as
     * wordCount 0, as the failing-open test checks.
     */
    static DictEngine open(String file) {
        DictEngine engine = new DictFileEngine();
        engine.openDict(file);
        return engine;
    }

    /** Opens these bytes as the dictionary, from assets that hold only them. */
    static DictEngine open(byte[] dict) throws Exception {
        // The bytes go into a zip as assets/test.dic, so an AssetManager given this file as its
        // asset path serves them as the asset test.dic.
        File apk = File.createTempFile("dict", ".apk");
        apk.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/test.dic"));
            zip.write(dict);
        }
        // This asset manager sees only the zip, so no shipped asset can be reached through it.
        AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        Context app = MainApplication.appContext;
        // Only getAssets is overridden, and every other call goes to the real application context.
        MainApplication.appContext = new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
        try {
            return open("test.dic");
        } finally {
            MainApplication.appContext = app;
        }
    }

    @Test
    public void findsAWordInAnyCaseAndReadsItsMeaning() {
        DictEngine engine = open("enes.dic");
        // The search word is upper case, yet it lands on the entry stored as "apple".
        int index = engine.findIndex("APPLE");
        assertEquals("apple", engine.getWord(index));
        assertTrue(engine.getMeaning(index).contains("-manzana"));
        assertEquals("Monday", engine.getWord(engine.findIndex("monday")));
    }

    @Test
    public void aMissingWordGivesTheNearestEntry() {
        DictEngine engine = open("enes.dic");
        // No entry falls between "bananas" and "bird", and "ice c" is a prefix of "ice cream".
        assertEquals("bird", engine.getWord(engine.findIndex("bananas")));
        assertEquals("ice cream", engine.getWord(engine.findIndex("ice c")));
        // "a" sorts at or before the first entry, so the result is index 0.
        assertEquals(0, engine.findIndex("a"));
        // After every word: the last entry.
        assertEquals(engine.wordCount - 1, engine.findIndex("zzz"));
    }

    /** Every entry, block edges and the last block included, read forwards then backwards. */
    @Test
    public void everyEntryOfBothDictionariesReadsRight() throws Exception {
        // Each pair is an asset name and the phonetic type its header carries; DictWriter.main
        // writes 14 for enes and 16 for esen.
        String[][] dicts = {{"enes", "14"}, {"esen", "16"}};
        for (String[] dict : dicts) {
            DictEngine engine = open(dict[0] + ".dic");
            // Opening sets the global AppSettings.phoneticType from the header.
            assertEquals(Integer.parseInt(dict[1]), AppSettings.phoneticType);
            // The expected entries come from the same text file, sorted by the engine's own
            // encoder as DictWriter sorted them.
            List<String[]> entries = DictWriter.entries(dict[0], engine.encoder);
            assertEquals(entries.size(), engine.wordCount);
            // DictWriter writes four blocks, so this loop crosses block edges.
            assertTrue(engine.blockCount > 2);
            for (int i = 0; i < entries.size(); i++) {
                assertEquals(entries.get(i)[0], engine.getWord(i));
                assertEquals(entries.get(i)[1], engine.getMeaning(i));
            }
            // The backward pass crosses each block edge in the other direction.
            for (int i = entries.size() - 1; i >= 0; i--)
                assertEquals(entries.get(i)[0], engine.getWord(i));
        }
    }

    @Test
    public void theSpanishDictionaryKeepsSpanishOrder() {
        DictEngine engine = open("esen.dic");
        // The header's phonetic type picks the encoder: 16 gives SpanishPhonetic and 14 gives
        // FrenchPhonetic.
        assertTrue(engine.encoder instanceof SpanishPhonetic);
        // ñ sorts after every other n.
        assertTrue(engine.findIndex("año") > engine.findIndex("anoche"));
        assertTrue(open("enes.dic").encoder instanceof FrenchPhonetic);
    }

    /** A dictionary that is missing, has no blocks or ends early opens with no words. */
    @Test
    public void aDictionaryThatFailsToOpenHoldsNoWords() throws Exception {
        DictEngine engine = open("enes.dic");
        // Reopening the same engine on a missing asset must drop the words of the dictionary
        // opened before.
        engine.openDict("none.dic");
        assertEquals(0, engine.wordCount);
        byte[] dict = Files.readAllBytes(Paths.get("src/main/assets/enes.dic"));
        byte[] noBlocks = dict.clone();
        // Byte 4 is the low byte of the little-endian block count, the second header int in
        // DictWriter.build, so the count of 4 becomes 0.
        noBlocks[4] = 0;
        assertEquals(0, open(noBlocks).wordCount);
        // Ends inside the block table. The end of file met there has no message, and on a device
        // Log.d throws on a null one.
        assertEquals(0, open(Arrays.copyOf(dict, 70)).wordCount);
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DictEngineInternal - OpenDict"))
            assertNotNull(item.msg);
    }

    /** A block that cannot be read leaves no words, not those of the block read before. */
    @Test
    public void aBlockThatCannotBeReadHoldsNoWords() throws Exception {
        DictEngine engine = open("enes.dic");
        // Blocks run from 0 to blockCount - 1, so reading block blockCount fails and the current
        // data must then give an empty word.
        engine.readBlock(engine.currentData, engine.blockCount);
        assertEquals("", engine.getWord(0));
        byte[] dict = Files.readAllBytes(Paths.get("src/main/assets/enes.dic"));
        // Blocks are the last bytes of the file, so cutting off 10 bytes damages the last block
        // and its last word reads as empty.
        DictEngine cut = open(Arrays.copyOf(dict, dict.length - 10));
        assertEquals("", cut.getWord(cut.wordCount - 1));
    }
}
