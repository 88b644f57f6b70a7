/*
 * Opens a dictionary from the app's assets and serves its compressed blocks to the DictEngine base
 * class. openDict reads five header ints and a table of offset, length and size entries, picks an
 * encoder from the phonetic type, and decodes blocks 0 and 1 into currentData and nextData.
 * readBlock does each decode by rewinding the stream, skipping to the block and passing its bytes
 * to DecoderLzma. readBlock uses input and blockIndexes, which openDict sets, so openDict comes
 * first. The phonetic type and mean offset also go to AppSettings.
 */
package app.dict.reader;

import a.b.i.a.Utils;

import android.content.res.AssetManager;
import android.util.Log;

import app.phonetic.AlbanianEncoder;
import app.phonetic.ArabicEncoder;
import app.phonetic.ArmenianEncoder;
import app.phonetic.AzerbaijaniEncoder;
import app.phonetic.CharDifference;
import app.phonetic.CroatianSoundex;
import app.phonetic.CyrillicCollator;
import app.phonetic.CzechSoundex;
import app.phonetic.DanishSoundex;
import app.phonetic.DiacriticCollator;
import app.dict.core.phonetic.DictCodec18;
import app.dict.core.phonetic.DictCodec21;
import app.dict.core.phonetic.DictCodec22;
import app.dict.core.phonetic.DictCodec24;
import app.dict.core.phonetic.DictCodec28;
import app.dict.core.phonetic.DictCodec39;
import app.dict.core.phonetic.DictCodec40;
import app.dict.core.phonetic.DictCodec41;
import app.dict.core.phonetic.DictCodec42;
import app.dict.core.phonetic.DictCodec43;
import app.dict.core.phonetic.DictCodec44;
import app.dict.core.phonetic.DictCodec45;
import app.dict.core.phonetic.DictCodec46;
import app.dict.core.phonetic.DictCodec47;
import app.dict.core.phonetic.DictCodec48;
import app.dict.core.phonetic.DictCodec50;
import app.dict.core.phonetic.DictCodec52;
import app.dict.core.phonetic.DictCodec53;
import app.phonetic.EstonianPhonetic;
import app.phonetic.FinnishPhonetic;
import app.phonetic.FrenchPhonetic;
import app.phonetic.HebrewCollation;
import app.phonetic.HungarianEncoder;
import app.phonetic.HungarianPhonetic;
import app.phonetic.ItalianSoundex;
import app.phonetic.LatvianCollator;
import app.phonetic.MacronSoundex;
import app.phonetic.RussianSoundex;
import app.phonetic.SpanishPhonetic;
import app.phonetic.VietnameseCollation;
import app.data.AppSettings;

import com.quaravex.dictdroid.MainApplication;
import com.quaravex.dictdroid.engine.DictEngine;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Arrays;

/*
 * This class implements DictEngine for dictionaries stored in the app's assets.
 *
 */
public class DictFileEngine extends DictEngine {
    /**
     * Stream over the open asset, replaced on each openDict. readBlock calls reset() before
     * skipping, so block offsets are counted from the position reset() returns to.
     */
    public DataInputStream input;

    public DictFileEngine() {
        super();
        input = null;
    }

    @Override
    public void openDict(String filePath) {
        try {
            // The previous dictionary's stream is closed first; if close throws, the catch below
            // leaves wordCount at 0.
            if (input != null) {
                input.close();
                input = null;
            }
            AssetManager as = MainApplication.appContext.getAssets();
            // ACCESS_RANDOM is requested because blocks are read at arbitrary offsets by rewinding
            // and skipping.
            InputStream is = as.open(filePath, AssetManager.ACCESS_RANDOM);
            input = new DataInputStream(is);

            // Receives the 44 bytes after the five header ints, which moves the stream to the
            // start of the block table: 20 bytes of ints plus these 44 put the table 64 bytes
            // after the header start.
            byte[] dictHeader = new byte[44];
            // Read dictionary header: word count, block count, phonetic type, a skipped value and the mean offset
            input.reset();
            // Every header int goes through Utils.fromLittleEndian before use, so the file's byte
            // order and the value used can differ.
            int wordCount = Utils.fromLittleEndian(input.readInt());
            int blockCount = Utils.fromLittleEndian(input.readInt());
            int phoneticType = Utils.fromLittleEndian(input.readInt());
            Utils.fromLittleEndian(input.readInt());
            int meanOffset = Utils.fromLittleEndian(input.readInt());
            // The phonetic type is kept on the engine and in AppSettings; meanOffset is stored
            // only in AppSettings.
            this.phoneticType = phoneticType;
            AppSettings.phoneticType = phoneticType;
            AppSettings.meanOffset = meanOffset;
            input.read(dictHeader, 0, 44);

            // Read index of each block
            this.wordCount = wordCount;
            this.blockCount = blockCount;
            // A block count of zero leaves the table empty, and reading block 0 below then throws,
            // so the open fails.
            blockIndexes = new BlockIndex[this.blockCount];
            // Each entry is three ints in the order offset, length, size, so 12 bytes per block;
            // for example, 3 blocks take 36 bytes.
            for (int i = 0; i < this.blockCount; i++) {
                blockIndexes[i] = new BlockIndex();
                blockIndexes[i].offset = Utils.fromLittleEndian(input.readInt());
                blockIndexes[i].length = Utils.fromLittleEndian(input.readInt());
                blockIndexes[i].size = Utils.fromLittleEndian(input.readInt());
            }
            // Initial dictionary status
            currentBlock = 0;
            cachedBlocks = 1;

            // Type values not listed, such as 0, 5, 6, 8 or 9, fall to the default and get
            // FrenchPhonetic, the same encoder as type 14.
            switch (this.phoneticType) {
                case 1:
                    this.encoder = new AlbanianEncoder();
                    break;
                case 2:
                    this.encoder = new ArabicEncoder();
                    break;
                case 3:
                    this.encoder = new ArmenianEncoder();
                    break;
                case 4:
                    this.encoder = new AzerbaijaniEncoder();
                    break;
                case 7:
                    this.encoder = new RussianSoundex();
                    break;
                case 10:
                    this.encoder = new CroatianSoundex();
                    break;
                case 11:
                    this.encoder = new CzechSoundex();
                    break;
                case 12:
                    this.encoder = new DanishSoundex();
                    break;
                case 13:
                    this.encoder = new HungarianPhonetic();
                    break;
                case 14:
                    this.encoder = new FrenchPhonetic();
                    break;
                case 15:
                    this.encoder = new EstonianPhonetic();
                    break;
                case 16:
                    this.encoder = new SpanishPhonetic();
                    break;
                case 17:
                    this.encoder = new FinnishPhonetic();
                    break;
                case 18:
                    this.encoder = new DictCodec18();
                    break;
                case 21:
                    this.encoder = new DictCodec21();
                    break;
                case 22:
                    this.encoder = new DictCodec22();
                    break;
                case 24:
                    this.encoder = new DictCodec24();
                    break;
                case 26:
                    this.encoder = new HungarianEncoder();
                    break;
                case 28:
                    this.encoder = new DictCodec28();
                    break;
                case 30:
                    this.encoder = new ItalianSoundex();
                    break;
                case 32:
                    this.encoder = new CharDifference();
                    break;
                case 33:
                    this.encoder = new MacronSoundex();
                    break;
                case 34:
                    this.encoder = new LatvianCollator();
                    break;
                case 35:
                    this.encoder = new DiacriticCollator();
                    break;
                case 39:
                    this.encoder = new DictCodec39();
                    break;
                case 40:
                    this.encoder = new DictCodec40();
                    break;
                case 41:
                    this.encoder = new DictCodec41();
                    break;
                case 42:
                    this.encoder = new DictCodec42();
                    break;
                case 43:
                    this.encoder = new DictCodec43();
                    break;
                case 44:
                    this.encoder = new DictCodec44();
                    break;
                case 45:
                    this.encoder = new DictCodec45();
                    break;
                case 46:
                    this.encoder = new DictCodec46();
                    break;
                case 47:
                    this.encoder = new DictCodec47();
                    break;
                case 48:
                    this.encoder = new DictCodec48();
                    break;
                case 50:
                    this.encoder = new DictCodec50();
                    break;
                case 52:
                    this.encoder = new DictCodec52();
                    break;
                case 53:
                    this.encoder = new DictCodec53();
                    break;
                case 55:
                    this.encoder = new VietnameseCollation();
                    break;
                case 57:
                    this.encoder = new HebrewCollation();
                    break;
                case 58:
                    this.encoder = new CyrillicCollator();
                    break;
                default:
                    this.encoder = new FrenchPhonetic();
                    break;
            }

            //read first 2 blocks
            currentBlockSize = blockIndexes[0].size;
            nextBlock = 1;
            readBlock(currentData, 0);
            readBlock(nextData, 1);

        } catch (Exception ex) {
            // Any failure while opening is logged and swallowed; the engine is left with no words,
            // so nothing is looked up in what was half read or in the dictionary open before.
            wordCount = 0;
            Log.d("DictEngineInternal - OpenDict", ex.toString());
        }
    }

    /**
     * Decodes one block into dest. Example: an entry with offset 5000 and length 3000 rewinds,
     * skips 5000 bytes, reads 3000 into a fresh array and decodes them. Because each call rewinds
     * first, blocks can be read in any order.
     */
    @Override
    public void readBlock(byte[] dest, int block) {
        try {
            // Block must be within 0 to blockCount - 1; otherwise the lookup throws, the error is
            // logged and dest is cleared.
            int offset = blockIndexes[block].offset;
            int length = blockIndexes[block].length;
            // A new array on each call, sized to the block's stored length.
            byte[] data = new byte[length];

            input.reset();
            input.skip(offset);
            input.read(data, 0, length);

            // dest length = 120K
            DecoderLzma(data, length, dest, 120000);

        } catch (Exception ex) {
            // Cleared so no words of the block it held before are read as this block's.
            Arrays.fill(dest, (byte) 0);
            Log.d("DictEngineInternal - ReadDataAtBlock", ex.toString());
        }
    }
}
