package app.data;

/**
 * One history or favourite row: the word, its decoded meaning, when it was added and the index of
 * the language it was looked up in.
 */
public class WordEntry {
    public String word;
    public String mean;
    /**
     * Kept as text; nothing here parses or orders it.
     */
    public String time;
    public int lang;

    public WordEntry(String word, String mean, String time, int lang) {
        this.word = word;
        this.mean = mean;
        this.time = time;
        this.lang = lang;
    }

    public int getLang() {
        return lang;
    }
}
