/*
 * Creates the word database with its single table on first open. Every reader and writer in the
 * app gets its connection through this helper.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the word database. Its one table, Dctionary, holds a word pair and its transcription in
 * each row; _id is the key that the list adapter and the edit and delete by id need.
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper
{
	private static final String DATABASE_NAME = "dictionary.db";
	private static final int DATABASE_VERSION = 1;

	public DatabaseOpenHelper(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// Every query, insert, update and delete in the code names the table Dctionary, so
		// renaming it here alone breaks them all.
		db.execSQL("create table Dctionary (_id integer primary key autoincrement, engText text, rusText text, trans text)");
	}

	/**
	 * Version 1 is the only version, so nothing runs on upgrade; raising DATABASE_VERSION without
	 * code here leaves the existing table unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
}
