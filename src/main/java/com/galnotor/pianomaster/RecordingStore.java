/*
 * Keeps one SQLite table of recordings behind SQLiteOpenHelper: onCreate makes the table on first
 * use, and each method opens the readable or writable database and runs a single query. Callers
 * pass the table name each time.
 */
package com.galnotor.pianomaster;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The saved recordings: a name and the path of its file per row, in the order they were saved.
 */
public class RecordingStore extends SQLiteOpenHelper
{
	private static RecordingStore instance;

	private final Context context;

	private RecordingStore(Context context)
	{
		super(context, "recordings.db", null, 1);
		this.context = context;
	}

	/**
	 * One store per application.
	 */
	public static synchronized RecordingStore getInstance(Context context)
	{
		Context application = context.getApplicationContext();
		// Holding the application context keeps no activity alive; a different application
		// context, such as a fresh test application, builds a new store.
		if (instance == null || instance.context != application) instance = new RecordingStore(application);
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// AUTOINCREMENT ids only grow, so ordering by id gives the save order; the table does not
		// make names unique.
		db.execSQL("CREATE TABLE recordingTable (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, path TEXT NOT NULL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	public RecordedFile[] getRecords(String table)
	{
		Cursor cursor = getReadableDatabase().query(table, new String[]{"name", "path"}, null, null, null, null, "id");
		// The array is sized from the row count, so an empty table gives an empty array, not null.
		RecordedFile[] records = new RecordedFile[cursor.getCount()];
		for (int i = 0; cursor.moveToNext(); i++)
		{
			records[i] = new RecordedFile();
			records[i].setName(cursor.getString(0));
			records[i].setPath(cursor.getString(1));
		}
		cursor.close();
		return records;
	}

	public boolean isNameAvailable(String table, String name)
	{
		Cursor cursor = getReadableDatabase().query(table, new String[]{"id"}, "name = ?", new String[]{name}, null, null, null);
		boolean available = cursor.getCount() == 0;
		cursor.close();
		return available;
	}

	public void insertRecording(String table, String name, String path)
	{
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("path", path);
		getWritableDatabase().insert(table, null, values);
	}

	public void deleteRecording(String table, String name)
	{
		// Every row with this name is removed, and the file at its path is left in place.
		getWritableDatabase().delete(table, "name = ?", new String[]{name});
	}
}
