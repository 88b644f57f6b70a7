package app.dict.core.phonetic;

import app.phonetic.PhoneticEncoder;

import java.util.HashMap;

/**
 * Encoder of phonetic type 22: no letter table, so letters order by their lower-case form and
 * punctuation comes first.
 */
public class DictCodec22 extends PhoneticEncoder {
    public DictCodec22() {
        // Empty, not null: every lookup misses and letters use lower case.
        letterCodes = new HashMap<>();
    }
}
