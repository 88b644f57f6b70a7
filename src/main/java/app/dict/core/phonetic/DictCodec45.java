package app.dict.core.phonetic;

import app.phonetic.PhoneticEncoder;

import java.util.HashMap;

/**
 * Encoder of phonetic type 45: no letter table, so letters order by their lower-case form and
 * punctuation comes first.
 */
public class DictCodec45 extends PhoneticEncoder {
    public DictCodec45() {
        // Empty, not null: every lookup misses and letters use lower case.
        letterCodes = new HashMap<>();
    }
}
