/*
 * Turns the Uri returned by a file picker into a file system path. For a content Uri it asks the
 * content resolver; for a file Uri it reads the path from the Uri itself. Every other case ends in
 * the exception at the bottom.
 */
package com.ixvivik.mydictionary;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.net.URISyntaxException;

public class FileUtils
{
	/**
	 * The file path behind a Uri: the path of a file: Uri, or for a content: Uri the one its
	 * provider gives in the _data column. A Uri without such a path throws URISyntaxException.
	 */
	public static String getPath(Context context, Uri uri) throws URISyntaxException
	{
		if ("content".equalsIgnoreCase(uri.getScheme()))
		{
			Cursor c = context.getContentResolver().query(uri, new String[] {"_data"}, null, null, null);
			try
			{
				// A null cursor, an empty cursor or a provider without a _data column does not
				// return null here; each falls through to the exception below.
				if (c != null && c.moveToFirst() && c.getColumnIndex("_data") >= 0)
					return c.getString(c.getColumnIndex("_data"));
			}
			finally
			{
				// The cursor is closed even when reading the column throws.
				if (c != null)
					c.close();
			}
		}
		else if ("file".equalsIgnoreCase(uri.getScheme()))
		{
			return uri.getPath();
		}
		throw new URISyntaxException(uri.toString(), "No file path");
	}
}
