/*
 * Drives the start screen inside the main activity: the word count and the guard on the test
 * button, the round trip through settings, and import and export through the options menu. Import
 * passes through a format dialog and then a content picker, whose result is handed back to the
 * activity. The tests write cp1251 files with lines of the form word[transcription]translation and
 * compare the table rows afterwards. The nested provider answers queries with a _data path, which
 * is the column FileUtils reads.
 */
package com.ixvivik.mydictionary;

import static com.ixvivik.mydictionary.MainActivityTest.page;
import static com.ixvivik.mydictionary.MainActivityTest.rows;
import static com.ixvivik.mydictionary.MainActivityTest.started;
import static com.ixvivik.mydictionary.MainActivityTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.preference.ListPreference;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;

/** The start screen: the word count, the test and settings buttons, and the import and export menu. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest
{
	@Test
	public void testButtonOpensTheQuizOnlyWhenThereAreWords()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View start = page(activity, 0).getView();
		// textView1 shows the number of stored rows, 0 on an empty table.
		assertEquals("0", ((TextView) start.findViewById(R.id.textView1)).getText().toString());
		start.findViewById(R.id.button1).performClick();
		assertEquals("В базе нет ниодного слова, вы не можете проходить тест без слов", ShadowToast.getTextOfLatestToast());
		// With no words, the click shows a toast and starts no activity.
		assertNull(shadowOf(activity).getNextStartedActivity());

		write("cat", "кот", "");
		// A new activity is built so that the start screen reads the count again after the insert.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		start = page(activity, 0).getView();
		assertEquals("1", ((TextView) start.findViewById(R.id.textView1)).getText().toString());
		start.findViewById(R.id.button1).performClick();
		assertEquals(SelectLang.class.getName(), started(activity));
	}

	@Test
	public void changedSettingShowsOnTheMainActivityAgain()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		page(activity, 0).getView().findViewById(R.id.button2).performClick();
		assertEquals(Preferences.class.getName(), started(activity));
		// Opening settings finishes the main activity, which is why Preferences starts it again on
		// Back.
		assertTrue(activity.isFinishing());

		Preferences preferences = Robolectric.buildActivity(Preferences.class).setup().get();
		((ListPreference) preferences.findPreference("first_lang")).setValue("Белорусский");
		((ListPreference) preferences.findPreference("invers")).setValue("Черный фон - белый текст");
		// The values must be set before Back, because Back starts the main activity whose screens
		// read them.
		preferences.onBackPressed();
		assertEquals(MainActivity.class.getName(), started(preferences));

		// The add form's hint follows first_lang, and its label colour follows invers; 0xFFFFFFFF
		// is opaque white, which comes from the dark-background choice.
		View form = page(Robolectric.buildActivity(MainActivity.class).setup().get(), 2).getView();
		assertEquals("Белорусское слово", ((EditText) form.findViewById(R.id.eng)).getHint().toString());
		assertEquals(0xFFFFFFFF, ((TextView) form.findViewById(R.id.textView1)).getCurrentTextColor());
	}

	@Test
	public void importStoresTheMatchingLinesOfThePickedFile() throws Exception
	{
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "words.txt");
		// The middle line has no brackets and so does not match the word[transcription]translation
		// pattern; the bytes are cp1251, the charset the import reads.
		Files.write(file.toPath(), "cat[kat]кот\nnot a word\ndog[ ]собака\n".getBytes("cp1251"));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		// A cancelled pick stores nothing, even though a valid Uri comes back.
		pick(activity, Activity.RESULT_CANCELED, Uri.fromFile(file));
		assertEquals(0, rows().size());
		pick(activity, Activity.RESULT_OK, Uri.fromFile(file));
		// The non-matching line is skipped. The transcription kat is stored as [/ kat /], and the
		// bracket holding a single space keeps that space.
		assertEquals(Arrays.asList("cat|кот|[/ kat /]", "dog|собака| "), rows());
		// The failure toast appears even though the two good lines were stored.
		assertTrue(ShadowToast.showedToast("Экспорт провалился, возможно у вас ошибки в файле"));
	}

	@Test
	public void importTakesTheFilePathThatAContentProviderGives() throws Exception
	{
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "words.txt");
		Files.write(file.toPath(), "cat[kat]кот\n".getBytes("cp1251"));
		Robolectric.setupContentProvider(FileProvider.class, "files").path = file.getPath();
		pick(Robolectric.buildActivity(MainActivity.class).setup().get(), Activity.RESULT_OK, Uri.parse("content://files/1"));
		assertEquals(Arrays.asList("cat|кот|[/ kat /]"), rows());
	}

	@Test
	public void exportWritesEveryRowInAFileThatImportsAgain() throws Exception
	{
		write("cat", "кот", "[/ kat /]");
		write("dog", "собака", "");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		menu(activity, R.id.action_export);
		File file = new File(Environment.getExternalStorageDirectory(), "my_dictionary_export_data.txt");
		// Export turns the stored [/ kat /] into [  kat  ] and an empty transcription into [  ],
		// with one row per line in cp1251.
		assertEquals("cat[  kat  ]кот\ndog[  ]собака\n", new String(Files.readAllBytes(file.toPath()), Charset.forName("cp1251")));
		assertEquals("Файл сохранен на SD карту.", ShadowToast.getTextOfLatestToast());

		pick(activity, Activity.RESULT_OK, Uri.fromFile(file));
		// Importing the export appends rows and does not replace them. Each round trip also widens
		// the transcription: [  kat  ] comes back as [/   kat   /], and the empty [  ] comes back
		// as two spaces.
		assertEquals(Arrays.asList("cat|кот|[/ kat /]", "dog|собака|", "cat|кот|[/   kat   /]", "dog|собака|  "), rows());
	}

	/** Opens the options menu as the action bar does and selects the item with the given id. */
	private static void menu(MainActivity activity, int id)
	{
		// A PopupMenu supplies an empty Menu that the activity fills as it does for its options
		// panel.
		Menu menu = new PopupMenu(activity, activity.findViewById(R.id.pager)).getMenu();
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		// Passing the options panel feature routes the selection to the activity's options item
		// handling.
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(id));
	}

	/** Imports through the menu: OK in the format dialog, then the picker returns uri. */
	private static void pick(MainActivity activity, int resultCode, Uri uri)
	{
		// The import item has the id action_settings; it shows a dialog about the file format
		// before the picker.
		menu(activity, R.id.action_settings);
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Running the looper lets the dialog's click handling finish before the picker request is
		// read.
		ShadowLooper.idleMainLooper();
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
		// The result is delivered for the original request intent, so the activity receives it
		// with its own request code.
		shadowOf(activity).receiveResult(request.intent, resultCode, new Intent().setData(uri));
	}

	/** A document provider that gives the path of one file in its _data column. */
	public static class FileProvider extends ContentProvider
	{
		/**
		 * Set by the test after the provider is set up; query returns it whatever the Uri.
		 */
		String path;

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort)
		{
			// A single row, so moveToFirst in FileUtils succeeds and reads this path.
			MatrixCursor c = new MatrixCursor(new String[] {"_data"});
			c.addRow(new Object[] {path});
			return c;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}
}
