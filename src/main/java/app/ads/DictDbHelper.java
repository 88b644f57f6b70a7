/*
 * Stores the word-lookup history and favorites in SQLite and mirrors them in the static lists
 * AppSettings.historyList and AppSettings.favoriteList. getInstance builds one shared helper and
 * prepares the schema. The load methods replace a list with its table's rows. The add and remove
 * methods change only the in-memory list and raise a static changed flag. The save methods rewrite
 * the whole table, in one transaction, only while that flag is set, so unsaved edits live only in
 * memory until a save.
 */
package app.ads;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import app.data.AppSettings;
import app.data.WordEntry;

import com.quaravex.dictdroid.MainApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DictDbHelper extends SQLiteOpenHelper
{
	/**
	 * Read only when the constructor runs, so it must hold the wanted name before the first
	 * getInstance call.
	 */
	public static String DB_NAME = "";
	/**
	 * Opened directly by the constructor; every query in this class goes through this connection.
	 */
	public SQLiteDatabase database;
	
	/**
	 * Set by addHistory, cleared by loadHistory and by a save that commits; while false,
	 * saveHistory does no database work.
	 */
	public static boolean historyChanged;
	public static boolean favoriteChanged;

	public static DictDbHelper instance;

	@Override
	public void onCreate(SQLiteDatabase database) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
	}

	/**
	 * On the first call this constructs the helper and prepares the schema. If any step throws,
	 * the error is logged and whatever instance exists, possibly null, is returned.
	 */
	public static DictDbHelper getInstance() {
		if (instance == null)
		{
			try {
				if (instance == null)
					instance = new DictDbHelper(MainApplication.appContext);

				// Must run first so that the version query below finds its table.
				instance.createTables();
				
				Cursor cursor = instance.database.rawQuery("select version from db_version", null);
				int oldVers = 0;
				// An empty db_version table leaves oldVers at 0, so nothing is dropped.
				if (cursor.moveToFirst()) {
					int columnIndex = cursor.getColumnIndex("version");
					oldVers = cursor.getInt(columnIndex);
				}
				cursor.close();
				
				// A negative stored version empties both lists' tables and resets the version to
				// 0; the checks below then recreate the tables empty.
				if (oldVers < 0) { // old version: drop the tables
					instance.database.execSQL("drop table if exists favorite");
					instance.database.execSQL("drop table if exists history");
					instance.database.execSQL("update db_version set version = 0 where 1");
				}
				
				if (!instance.isTableExists("favorite")) {
					instance.database.execSQL("CREATE TABLE favorite (word VARCHAR, mean VARCHAR, time VARCHAR, lang INT);");
				}
				
				if (!instance.isTableExists("history")) {
					instance.database.execSQL("CREATE TABLE history (word VARCHAR, mean VARCHAR, time VARCHAR, lang INT);");
				}
			}
			catch (SQLException ex) { Log.d("DictDbHelper SQLException:", ex.getMessage());	}
			catch (Exception ex) {  Log.d("DictDbHelper Exception:", ex.getMessage()); }
		}
		return instance;
	}

	/**
	 * Reuses the existing list object, so other holders of it see the reload. The rows are read
	 * with no ORDER BY. If an exception occurs, it is logged and the list may be left partly
	 * filled.
	 */
	public void loadFavorites() {
		try {
			favoriteChanged = false;
			if (AppSettings.favoriteList == null)
				AppSettings.favoriteList = new ArrayList<WordEntry>();
			AppSettings.favoriteList.clear();
			Cursor cursor = this.database.rawQuery("select word, mean, time, lang from favorite", null);
			WordEntry wordItem;
			String word, mean, time;
			int wordIndex, meanIndex, timeIndex;
			if (cursor.moveToFirst()) {
				int count = cursor.getCount();
				for (int i = 0; i < count; i++) {
					wordIndex = cursor.getColumnIndex("word");
					meanIndex = cursor.getColumnIndex("mean");
					timeIndex = cursor.getColumnIndex("time");
					int langIndex = cursor.getColumnIndex("lang");
					word = cursor.getString(wordIndex);
					mean = cursor.getString(meanIndex);
					time = cursor.getString(timeIndex);
					int lang = cursor.getInt(langIndex);
					wordItem = new WordEntry(word, mean, time, lang);
					AppSettings.favoriteList.add(wordItem);
					cursor.moveToNext();
				}
			}
			cursor.close();
		}
		catch (Exception e) { Log.d("LoadFavorite", e.getMessage()); }
	}
	
	
	/**
	 * Exact, case-sensitive match through compareTo. A null word gives false, but the list itself
	 * must already exist, for example after loadFavorites.
	 */
	public boolean isFavorite(String word) {
		if (word == null)
			return false;
		int count = AppSettings.favoriteList.size();
		for (int i = 0; i < count; i++) {
			if (word.compareTo( AppSettings.favoriteList.get(i).word) == 0)
				return true;
		}
		return false;
	}

	/**
	 * Removes only the first match, and sets the flag only if something was removed. The word must
	 * be non-null whenever the list is non-empty.
	 */
	public void removeFavorite(String word) {
		int count = AppSettings.favoriteList.size();
		for (int i = 0; i < count; i++) {
			if (word.compareTo( AppSettings.favoriteList.get(i).word) == 0) {
				AppSettings.favoriteList.remove(i);
				favoriteChanged = true;
				return;
			}
		}
	}

	/**
	 * The timestamp is local time as 12-hour clock with AM/PM, then month, day and year. Unlike
	 * addHistory, this does not check for an existing entry with the same word.
	 */
	public void addFavorite(String word, String mean) {
		SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a MMM dd, yyyy");
		String time = sdf.format(new Date());
		WordEntry entry = new WordEntry(word, mean, time, AppSettings.langIndex);
		if (AppSettings.favoriteList == null)
			AppSettings.favoriteList = new ArrayList<WordEntry>();
		int size = AppSettings.favoriteList.size();
		// At exactly 50 entries, the last one is dropped before the new one goes in at index 0, so
		// the size stays 50.
		if (size == 50) {
			AppSettings.favoriteList.remove(size - 1);
		}
		AppSettings.favoriteList.add(0, entry);
		favoriteChanged = true;
	}

	/**
	 * Deletes every row, then inserts the list in its current order, newest first.
	 */
	public void saveFavorites() {
		if (AppSettings.favoriteList == null)
			AppSettings.favoriteList = new ArrayList<WordEntry>();
		
		ArrayList<WordEntry> items = AppSettings.favoriteList;
		
		try {
			if (favoriteChanged) {
				Log.d("DictDbHelper", "Save favorite to database");
				SQLiteStatement statement = database.compileStatement("insert into favorite(word, mean, time, lang) values(?, ?, ?, ?)");
				// If any bind or insert throws, no setTransactionSuccessful call is made,
				// endTransaction rolls back, and the flag stays true, so a later save tries again.
				database.beginTransaction();
				try {
					database.delete("favorite", null, null);
					int count = items.size();
					WordEntry wordEntry;
					for (int i = 0; i < count; i++) {
						wordEntry = items.get(i);
						statement.bindString(1, wordEntry.word);
						statement.bindString(2, wordEntry.mean);
						statement.bindString(3, wordEntry.time);
						statement.bindLong(4, wordEntry.getLang());
						statement.executeInsert();
					}
	
					database.setTransactionSuccessful();
				} finally {
					database.endTransaction();
					statement.close();
				}
	
				// Reached only after the transaction has ended without an exception.
				favoriteChanged = false;
			}
		}
		catch (Exception e) { Log.d("InsertFavorite", e.getMessage()); }
	}
	
	/**
	 * Behaves like loadFavorites, but for the history table and historyList.
	 */
	public void loadHistory() {
		try {
			historyChanged = false;
			if (AppSettings.historyList == null)
				AppSettings.historyList = new ArrayList<WordEntry>();
			AppSettings.historyList.clear();
			Cursor cursor = this.database.rawQuery("select word, mean, time, lang from history", null);
			WordEntry wordItem;
			String word, mean, time;
			int wordIndex, meanIndex, timeIndex;
			if (cursor.moveToFirst()) {
				int count = cursor.getCount();
				for (int i = 0; i < count; i++) {
					wordIndex = cursor.getColumnIndex("word");
					meanIndex = cursor.getColumnIndex("mean");
					timeIndex = cursor.getColumnIndex("time");
					int langIndex = cursor.getColumnIndex("lang");
					word = cursor.getString(wordIndex);
					mean = cursor.getString(meanIndex);
					time = cursor.getString(timeIndex);
					int lang = cursor.getInt(langIndex);
					wordItem = new WordEntry(word, mean, time, lang);
					AppSettings.historyList.add(wordItem);
					cursor.moveToNext();
				}
			}
			cursor.close();
		}
		catch (Exception e) { Log.d("LoadHistoryDb", e.getMessage()); }
	}

	/**
	 * An existing entry with the same word is removed first, so a repeat lookup moves that word to
	 * the front with a fresh time instead of duplicating it.
	 */
	public void addHistory(String word, String mean) {
		SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a MMM dd, yyyy");
		String time = sdf.format(new Date());
		WordEntry entry = new WordEntry(word, mean, time, AppSettings.langIndex);
		if (AppSettings.historyList == null)
			AppSettings.historyList = new ArrayList<WordEntry>();
		int size = AppSettings.historyList.size();
		for (int i = 0; i < size; i++) {
			WordEntry other = AppSettings.historyList.get(i);
			if (entry.word.compareTo(other.word) == 0) {
				AppSettings.historyList.remove(i);
				break;
			}
		}
		// Recounted because the removal may have shrunk the list. Example: 50 entries that include
		// "cat"; adding "cat" drops it to 49, no trimming happens, and the insert brings the size
		// back to 50.
		size = AppSettings.historyList.size();
		if (size == 50) {
			AppSettings.historyList.remove(size - 1);
		}
		AppSettings.historyList.add(0, entry);
		historyChanged = true;
	}

	/**
	 * Follows the same delete-then-insert transaction as saveFavorites, with the same
	 * retry-on-failure behaviour through historyChanged.
	 */
	public void saveHistory() {
		if (AppSettings.historyList == null)
			AppSettings.historyList = new ArrayList<WordEntry>();
		
		ArrayList<WordEntry> items = AppSettings.historyList;
		
		try {
			if (historyChanged) {
				Log.d("DictDbHelper", "Save history to database");
				SQLiteStatement statement = database.compileStatement("insert into history(word, mean, time, lang) values(?, ?, ?, ?)");
				database.beginTransaction();
				try {
					database.delete("history", null, null);
					int count = items.size();
					WordEntry wordItem;
					for (int i = 0; i < count; i++) {
						wordItem = items.get(i);
						statement.bindString(1, wordItem.word);
						statement.bindString(2, wordItem.mean);
						statement.bindString(3, wordItem.time);
						statement.bindLong(4, wordItem.getLang());
						statement.executeInsert();
					}
	
					database.setTransactionSuccessful();
				} finally {
					database.endTransaction();
				}
	
				historyChanged = false;
			}
		}
		catch (Exception e) { Log.d("InsertHistory", e.getMessage()); }
	}

	public boolean isTableExists(String tableName) {
		// a failed lookup counts as an existing table
		boolean isExist = true;
		Cursor cursor = null;
		try
		{
			// Matches any schema object with this name, not only tables.
			cursor = database.rawQuery("SELECT * FROM SQLITE_MASTER WHERE NAME = ?", new String[] { String.valueOf(tableName) });
			if(cursor!= null)
			{
				if(cursor.getCount() == 0)
				{
					isExist = false;
				}
				else
				{
					isExist = true;
				}
			}
		}
		catch(Exception ex)
		{
			Log.d("isExistTable :", ex.getMessage());
		}
		finally
		{
			if(cursor != null)
			{
				cursor.close();
			}
		}
		return isExist;
	}	

	/**
	 * The helper is given version 1, but its onCreate and onUpgrade stay empty; the schema is
	 * managed by getInstance and createTables on the connection opened here.
	 */
	public DictDbHelper(Context context) {
		super(context, DB_NAME, null, 1);
		database = context.openOrCreateDatabase(DB_NAME, SQLiteDatabase.OPEN_READWRITE, null);
	}

	@Override
	public void close() {
		// Closes the directly opened connection before the helper's own one.
		if (database != null)
			database.close();
		super.close();
	}

	/**
	 * Creates the single-column version table, seeded with one row of 0. Because it runs only when
	 * the table is absent, the row is inserted once.
	 */
	public final void createTables() {
		if (!isTableExists("db_version"))
		{
			database.execSQL("create table db_version (version)");
			database.execSQL("insert into db_version values (0)");
		}
	}
}
