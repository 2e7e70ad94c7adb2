/*
 * Performs the inserts, updates and deletes on the word table as static calls. Each call builds a
 * fresh helper, writes through it and closes it, so no connection is kept between calls. Only
 * write strips the surrounding quotes; update stores its values exactly as passed.
 */
package database;

import android.content.ContentValues;
import android.content.Context;

/**
 * Writes to the Dctionary table. Each call opens the database and closes it again.
 */
public class ManController
{
	/**
	 * Inserts one row. The callers pass every value enclosed in double quotes, and only the text
	 * between them is stored: "cat" is stored as cat.
	 */
	public static void write(Context context, String eng, String rus, String trans)
	{
		DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(context);
		// Unlike update, this strips the first and last character of all three values, so a caller
		// that passes bare text loses its first and last letters.
		dbhelper.getWritableDatabase().insert("Dctionary", null, values(unquote(eng), unquote(rus), unquote(trans)));
		dbhelper.close();
	}

	/** Sets the three columns of row id to the values as given. */
	public static void update(Context context, String eng, String rus, String trans, long id)
	{
		DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(context);
		// The id is bound as a parameter, so exactly the row with that _id is changed; an id that
		// is no longer present changes nothing.
		dbhelper.getWritableDatabase().update("Dctionary", values(eng, rus, trans), "_id = ?", new String[] {String.valueOf(id)});
		dbhelper.close();
	}

	public static void delete(Context context, long id)
	{
		DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(context);
		// Deleting an id that does not exist removes no row and raises no error.
		dbhelper.getWritableDatabase().delete("Dctionary", "_id = ?", new String[] {String.valueOf(id)});
		dbhelper.close();
	}

	private static ContentValues values(String eng, String rus, String trans)
	{
		ContentValues values = new ContentValues();
		values.put("engText", eng);
		values.put("rusText", rus);
		values.put("trans", trans);
		return values;
	}

	private static String unquote(String value)
	{
		// Needs at least two characters: "cat" becomes cat and "" (two quotes) becomes empty,
		// while a one-character or empty value throws StringIndexOutOfBoundsException.
		return value.substring(1, value.length() - 1);
	}
}
