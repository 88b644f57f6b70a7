/*
 * Builds the binary .dic files that the engine reads, from text files split by '|'. Entries are
 * sorted by the phonetic encoder's difference and split into blockCount runs of equal length. Each
 * run becomes a words area and a meanings area, which are LZMA-compressed and placed after a
 * 64-byte header and a table of 12 bytes per block. DictEngineTest also calls entries to learn
 * what each index should hold.
 */
package com.quaravex.dictdroid.engine;

import app.phonetic.FrenchPhonetic;
import app.phonetic.PhoneticEncoder;
import app.phonetic.SpanishPhonetic;

import org.tukaani.xz.LZMA2Options;
import org.tukaani.xz.LZMAOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes dictionaries in the format of DictEngine's comment. Run main to remake the shipped ones
 * in src/main/assets from src/test/resources/dict.
 */
public class DictWriter {
    /**
     * Both files get four blocks. Types 14 and 16 go with the French and Spanish encoders, and the
     * engine test expects this pairing.
     */
    public static void main(String[] args) throws IOException {
        write("enes", 14, new FrenchPhonetic(), 4);
        write("esen", 16, new SpanishPhonetic(), 4);
    }

    /** The entries of src/test/resources/dict/name.txt, word and meaning, in the encoder's order. */
    static List<String[]> entries(String name, PhoneticEncoder encoder) throws IOException {
        List<String[]> entries = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("src/test/resources/dict/" + name + ".txt"))) {
            // Every line that does not start with '#' needs a '|'. With none, indexOf gives -1 and
            // substring(0, -1) throws.
            if (line.startsWith("#"))
                continue;
            int bar = line.indexOf('|');
            // The first '|' splits the word from the meaning, and any later '|' becomes a newline:
            // "dog|perro|can" gives the meaning "perro\ncan".
            entries.add(new String[]{line.substring(0, bar), line.substring(bar + 1).replace('|', '\n')});
        }
        // List.sort is stable, so words the encoder counts as equal keep their file order.
        entries.sort((a, b) -> encoder.difference(a[0], b[0]));
        return entries;
    }

    static void write(String name, int phoneticType, PhoneticEncoder encoder, int blockCount) throws IOException {
        List<String[]> entries = entries(name, encoder);
        try (FileOutputStream out = new FileOutputStream("src/main/assets/" + name + ".dic")) {
            out.write(build(entries, phoneticType, blockCount));
        }
    }

    static byte[] build(List<String[]> entries, int phoneticType, int blockCount) throws IOException {
        // This is ceiling division: 10 entries in 4 blocks gives 13 / 4 = 3 per block, so the
        // blocks hold 3, 3, 3 and 1 entries.
        int perBlock = (entries.size() + blockCount - 1) / blockCount;
        int meanOffset = 0;
        // meanOffset is the largest words area of any block, so the meanings of every block can
        // start at the one offset stored in the header.
        for (int b = 0; b < blockCount; b++)
            meanOffset = Math.max(meanOffset, part(entries, b, perBlock, 0).length);
        List<byte[]> blocks = new ArrayList<>();
        List<Integer> sizes = new ArrayList<>();
        for (int b = 0; b < blockCount; b++) {
            byte[] words = part(entries, b, perBlock, 0);
            byte[] means = part(entries, b, perBlock, 1);
            // The plain block holds the words, zero padding up to meanOffset, then the meanings;
            // its length goes into the table as the unpacked size.
            byte[] plain = new byte[meanOffset + means.length];
            System.arraycopy(words, 0, plain, 0, words.length);
            System.arraycopy(means, 0, plain, meanOffset, means.length);
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            // The try-with-resources close finishes the compressed stream before packed is read.
            try (LZMAOutputStream lzma = new LZMAOutputStream(packed, new LZMA2Options(), plain.length)) {
                lzma.write(plain);
            }
            blocks.add(packed.toByteArray());
            sizes.add(plain.length);
        }
        // The file is built in a fixed 1 MiB buffer, and a larger dictionary would throw
        // BufferOverflowException.
        ByteBuffer file = ByteBuffer.allocate(1 << 20).order(ByteOrder.LITTLE_ENDIAN);
        // The little-endian header holds the entry count, block count, phonetic type, a 0 and
        // meanOffset; the rest up to byte 64 stays zero.
        file.putInt(entries.size()).putInt(blockCount).putInt(phoneticType).putInt(0).putInt(meanOffset);
        file.position(64);
        // Block data starts after the header and the table: with 4 blocks that is 64 + 48 = 112.
        int offset = 64 + 12 * blockCount;
        for (int b = 0; b < blockCount; b++) {
            // Each table row holds the packed block's file offset, its packed length and its
            // unpacked length.
            file.putInt(offset).putInt(blocks.get(b).length).putInt(sizes.get(b));
            offset += blocks.get(b).length;
        }
        for (byte[] block : blocks)
            file.put(block);
        // position marks the end of the written data, and flip then get copies exactly those
        // bytes.
        byte[] result = new byte[file.position()];
        file.flip();
        file.get(result);
        return result;
    }

    /** The words (field 0) or meanings (field 1) of one block, each ended by a 0 byte. */
    static byte[] part(List<String[]> entries, int block, int perBlock, int field) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Block b covers entries from b * perBlock up to the next block's start, cut at the list
        // end. With 10 entries at 3 per block, block 3 holds only index 9.
        for (int i = block * perBlock; i < Math.min(entries.size(), (block + 1) * perBlock); i++) {
            // The text is UTF-8, so a letter such as ñ takes two bytes of the area.
            byte[] text = entries.get(i)[field].getBytes(StandardCharsets.UTF_8);
            out.write(text, 0, text.length);
            out.write(0);
        }
        return out.toByteArray();
    }
}
