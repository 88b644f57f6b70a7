package com.quaravex.dictdroid.engine;

import app.data.AppSettings;
import app.dict.reader.BlockIndex;
import app.phonetic.PhoneticEncoder;

import org.tukaani.xz.LZMAInputStream;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a compressed dictionary. The file format, all ints little-endian:
 * <pre>
 * header   64 bytes: wordCount, blockCount, phoneticType, reserved (0), meanOffset, then 44 zero bytes
 * table    blockCount entries of 12 bytes: offset (from the start of the file), length (compressed
 *          bytes), size (bytes once decompressed, at most 120000)
 * blocks   each an LZMA stream (the .lzma format: properties, dictionary size, size, data)
 * </pre>
 * Entries are sorted by the encoder of phoneticType (PhoneticEncoder.difference). Every block but
 * the last holds ceil(wordCount / blockCount) entries. A decompressed block holds its words, UTF-8,
 * each ended by a 0 byte, from byte 0, and its meanings in the same order and form from byte
 * meanOffset, the same for every block. A meaning is lines joined by '\n': "@" starts the
 * pronunciation, "*" a part of speech, "-" a sense, "=" an example; other lines are plain text
 * (see MeanHtml.decode).
 */
public abstract class DictEngine {
    /**
     * The one engine shared across the app; the subclass that opens the file sets it.
     */
    public static DictEngine engine;

    public int wordCount;
    public int blockCount;
    public int phoneticType;
    public PhoneticEncoder encoder;
    public BlockIndex[] blockIndexes;
    /** The block held in currentData; nextBlock is held in nextData. */
    public int currentBlock;
    public int cachedBlocks;
    public int currentBlockSize;
    public int nextBlock;
    /**
     * Both buffers are sized to the largest decompressed block the format allows, so any block
     * fits without reallocating.
     */
    public byte[] currentData = new byte[120000];
    public byte[] nextData = new byte[120000];

    public abstract void openDict(String filePath);

    public abstract void readBlock(byte[] dest, int block);

    /** Decompresses len bytes of src into dest; returns the bytes written. */
    public int DecoderLzma(byte[] src, int len, byte[] dest, int destLen) throws Exception {
        LZMAInputStream in = new LZMAInputStream(new ByteArrayInputStream(src, 0, len));
        int total = 0;
        // read may return fewer bytes than asked, so this loops until destLen is filled or the
        // stream ends. Output past destLen is dropped.
        for (int n; total < destLen && (n = in.read(dest, total, destLen - total)) > 0; )
            total += n;
        in.close();
        return total;
    }

    public int wordsPerBlock() {
        // Ceiling division. For example, 1000 words in 3 blocks gives 334 per block, and the last
        // block holds 332. A blockCount of 0 throws ArithmeticException.
        return (wordCount + blockCount - 1) / blockCount;
    }

    /** The data of the block that holds entry index, read in when it is not cached. */
    public byte[] blockOf(int index) {
        // With 334 per block, entry 700 is in block 2 at position 700 % 334 = 32.
        int block = index / wordsPerBlock();
        if (block != currentBlock) {
            // A forward step reuses the block already read ahead, so swapping buffers replaces a
            // read.
            if (block == nextBlock) {
                // Moving forward: the next block becomes the current one.
                byte[] data = currentData;
                currentData = nextData;
                nextData = data;
            } else {
                readBlock(currentData, block);
            }
            currentBlock = block;
            nextBlock = block + 1;
            // The last block has nothing after it to read ahead. nextData then keeps stale bytes,
            // but nextBlock never matches a valid block.
            if (nextBlock < blockCount)
                readBlock(nextData, nextBlock);
        }
        currentBlockSize = blockIndexes[block].size;
        return currentData;
    }

    /** The n-th 0-ended string from start. */
    public static String field(byte[] data, int start, int n) {
        int pos = start;
        // Skips n terminators, so n = 0 returns the first string. There is no bounds check, and
        // the data must hold at least n + 1 terminated strings.
        for (; n > 0; pos++) {
            if (data[pos] == 0)
                n--;
        }
        int end = pos;
        while (data[end] != 0)
            end++;
        return new String(data, pos, end - pos, StandardCharsets.UTF_8);
    }

    public String getWord(int index) {
        return field(blockOf(index), 0, index % wordsPerBlock());
    }

    public String getMeaning(int index) {
        // Meanings start at the same offset in every block, so the position in the block indexes
        // both halves.
        return field(blockOf(index), AppSettings.meanOffset, index % wordsPerBlock());
    }

    /**
     * The index of the word, or of the first entry after where it would stand; the last entry
     * when it would stand after all of them.
     */
    public int findIndex(String word) {
        // With wordCount 0, high is -1, the loop is skipped and the result is 0.
        int low = 0, high = wordCount - 1;
        while (low < high) {
            // The unsigned shift keeps the midpoint right even if low + high overflows an int.
            int middle = (low + high) >>> 1;
            // This is a lower-bound search: it moves right only while the probe sorts strictly
            // before word. Each probe may load up to two blocks.
            if (encoder.difference(getWord(middle), word) < 0)
                low = middle + 1;
            else
                high = middle;
        }
        return low;
    }
}
