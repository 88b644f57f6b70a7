/*
 * Robolectric tests of the history and favourites store. Each test adds, removes and saves entries
 * through DictDbHelper, then reopens it and reloads the static AppSettings lists to check what
 * reached the database. freshHelper points the helper at a test database name and clears the
 * singleton and both lists before each test, so no state carries over. reopen closes and drops the
 * singleton so that getInstance builds a new helper, then loads both lists back.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;

import app.data.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DictDbHelperTest {
    @Before
    public void freshHelper() {
        // DB_NAME is set before the singleton is dropped, so the next getInstance opens this file.
        DictDbHelper.DB_NAME = "test.db";
        DictDbHelper.instance = null;
        AppSettings.historyList.clear();
        AppSettings.favoriteList.clear();
    }

    static DictDbHelper reopen() {
        DictDbHelper.instance.close();
        DictDbHelper.instance = null;
        DictDbHelper helper = DictDbHelper.getInstance();
        helper.loadHistory();
        helper.loadFavorites();
        return helper;
    }

    @Test
    public void historyAndFavouritesAreSavedAndLoadedBack() {
        DictDbHelper helper = DictDbHelper.getInstance();
        helper.addHistory("cat", "gato");
        helper.addHistory("dog", "perro");
        helper.addFavorite("sun", "sol");
        helper.addFavorite("moon", "luna");
        helper.removeFavorite("sun");
        helper.saveHistory();
        helper.saveFavorites();
        // Clearing the in-memory history means the entries checked below can only have come from
        // the database.
        AppSettings.historyList.clear();

        reopen();
        // Newest first: dog was added after cat, so it loads at index 0, and cat with the meaning
        // gato loads at index 1.
        assertEquals("dog", AppSettings.historyList.get(0).word);
        assertEquals("gato", AppSettings.historyList.get(1).mean);
        assertEquals(1, AppSettings.favoriteList.size());
        assertTrue(DictDbHelper.getInstance().isFavorite("moon"));
        assertFalse(DictDbHelper.getInstance().isFavorite("sun"));
    }

    @Test
    public void aRepeatedWordMovesToTheFrontAndTheHistoryKeepsFifty() {
        DictDbHelper helper = DictDbHelper.getInstance();
        for (int i = 0; i < 60; i++)
            helper.addHistory("w" + i, "m");
        assertEquals(50, AppSettings.historyList.size());
        assertEquals("w59", AppSettings.historyList.get(0).word);
        // Sixty adds leave the fifty newest, w59 down to w10; w0 to w9 are dropped.
        assertEquals("w10", AppSettings.historyList.get(49).word);
        // Adding w30 again moves it to the front instead of adding a duplicate, so the size stays
        // 50 and w59 moves to index 1.
        helper.addHistory("w30", "m");
        assertEquals(50, AppSettings.historyList.size());
        assertEquals("w30", AppSettings.historyList.get(0).word);
        assertEquals("w59", AppSettings.historyList.get(1).word);
    }

    @Test
    public void nothingIsWrittenWhileUnchanged() {
        DictDbHelper helper = DictDbHelper.getInstance();
        helper.addHistory("cat", "gato");
        helper.saveHistory();
        helper.loadHistory();
        // This row is added directly to the table. If the second save rewrote the table from the
        // unchanged list, the count would fall back to 1, so a count of 2 shows that nothing was
        // written.
        helper.database.execSQL("insert into history values ('extra', '', '', 0)");
        helper.saveHistory();
        assertEquals(2, DatabaseUtils.queryNumEntries(helper.database, "history"));
    }

    @Test
    public void aStoredVersionBelowZeroDropsTheTables() {
        DictDbHelper helper = DictDbHelper.getInstance();
        helper.addFavorite("sun", "sol");
        helper.saveFavorites();
        // The negative stored version makes the reopen drop the tables, so no favourites load back
        // and the version reads 0.
        helper.database.execSQL("update db_version set version = -1");
        reopen();
        assertEquals(0, AppSettings.favoriteList.size());
        assertEquals(0, DatabaseUtils.longForQuery(DictDbHelper.instance.database, "select version from db_version", null));
    }

    /** An entry with no meaning fails its save; the saves after it still reach the tables. */
    @Test
    public void aFailedSaveDoesNotHoldBackTheNextOnes() {
        DictDbHelper helper = DictDbHelper.getInstance();
        helper.addHistory("cat", null);
        helper.addFavorite("sun", null);
        helper.saveHistory();
        helper.saveFavorites();
        // Clearing the lists drops the failed entries, so the second saves hold only dog and moon.
        AppSettings.historyList.clear();
        AppSettings.favoriteList.clear();
        helper.addHistory("dog", "perro");
        helper.addFavorite("moon", "luna");
        helper.saveHistory();
        helper.saveFavorites();

        reopen();
        assertEquals("dog", AppSettings.historyList.get(0).word);
        assertEquals("moon", AppSettings.favoriteList.get(0).word);
    }
}
