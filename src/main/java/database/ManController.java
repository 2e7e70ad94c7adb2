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
		ContentValues values = new ContentValues();
		values.put("engText", unquote(eng));
		values.put("rusText", unquote(rus));
		values.put("trans", unquote(trans));
		DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(context);
		dbhelper.getWritableDatabase().insert("Dctionary", null, values);
		dbhelper.close();
	}

	/** Sets the three columns of row id to the values as given. */
	public static void update(Context context, String eng, String rus, String trans, long id)
	{
		ContentValues values = new ContentValues();
		values.put("engText", eng);
		values.put("rusText", rus);
		values.put("trans", trans);
		DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(context);
		dbhelper.getWritableDatabase().update("Dctionary", values, "_id = ?", new String[] {String.valueOf(id)});
		dbhelper.close();
	}

	public static void delete(Context context, long id)
	{
		DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(context);
		dbhelper.getWritableDatabase().delete("Dctionary", "_id = ?", new String[] {String.valueOf(id)});
		dbhelper.close();
	}

	private static String unquote(String value)
	{
		return value.substring(1, value.length() - 1);
	}
}
