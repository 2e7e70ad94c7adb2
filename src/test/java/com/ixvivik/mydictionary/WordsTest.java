/*
 * Covers the add form and the word list on the pager's second and third pages: saving and clearing
 * the form, searching, deleting and renaming by long press, and the sort and text-style settings.
 * listPage stores three rows whose orders by insertion, by engText and by rusText all differ. Each
 * check of the shown order therefore tells which order the list used.
 */
package com.ixvivik.mydictionary;

import static com.ixvivik.mydictionary.MainActivityTest.page;
import static com.ixvivik.mydictionary.MainActivityTest.rows;
import static com.ixvivik.mydictionary.MainActivityTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The add form and the word list with its search, delete, rename, sort and display settings. */
@RunWith(RobolectricTestRunner.class)
public class WordsTest
{
	@Test
	public void addFormStoresBareTextAndClearsItsFields()
	{
		View form = page(Robolectric.buildActivity(MainActivity.class).setup().get(), 2).getView();
		EditText eng = form.findViewById(R.id.eng);
		EditText rus = form.findViewById(R.id.rus);
		EditText trans = form.findViewById(R.id.trans);
		View save = form.findViewById(R.id.button1);
		eng.setText("cat");
		rus.setText("кот");
		trans.setText("kæt");
		// The form adds [/ /] around a typed transcription and passes quoted values to
		// ManController, so the table holds bare text.
		save.performClick();
		eng.setText("dog");
		rus.setText("собака");
		// The transcription field was cleared by the previous save, so this row stores an empty
		// transcription rather than [/  /].
		save.performClick();
		assertEquals(Arrays.asList("cat|кот|[/ kæt /]", "dog|собака|"), rows());
		// All three fields are emptied after each successful save.
		assertEquals("", eng.getText().toString() + rus.getText() + trans.getText());

		rus.setText("кот");
		// Filling only the second field is rejected with a toast, and no row is stored.
		save.performClick();
		assertEquals("Поля пустые, пожалуйста заполните их перед сохранением", ShadowToast.getTextOfLatestToast());
		assertEquals(2, rows().size());
	}

	@Test
	public void searchNarrowsTheListAndClearShowsAllAgain()
	{
		View list = listPage();
		ListView lv = list.findViewById(R.id.listView1);
		EditText search = list.findViewById(R.id.editText1);
		TextView empty = list.findViewById(R.id.textView1);
		// With no sort setting the list keeps table order: b, c, a.
		assertEquals(Arrays.asList("b", "c", "a"), shown(lv, R.id.text1));
		assertEquals(View.INVISIBLE, empty.getVisibility());

		// Each search swaps in a new cursor and closes the old one, as the isClosed check shows.
		Cursor before = ((CursorAdapter) lv.getAdapter()).getCursor();
		search.setText("б");
		// The search matches the second-language column: б occurs only in the rusText of row a.
		assertEquals(Arrays.asList("a"), shown(lv, R.id.text1));
		assertTrue(before.isClosed());
		search.setText("zzz");
		assertEquals(0, lv.getAdapter().getCount());
		// textView1 becomes visible only when no row matches.
		assertEquals(View.VISIBLE, empty.getVisibility());
		list.findViewById(R.id.imageButton1).performClick();
		assertEquals(3, lv.getAdapter().getCount());
		assertEquals(View.INVISIBLE, empty.getVisibility());
	}

	@Test
	public void longPressDeletesTheRow()
	{
		ListView lv = listPage().findViewById(R.id.listView1);
		// Menu item 0 deletes; row 1 is c, so b and a stay in the table.
		longPress(lv, 1, 0);
		assertEquals(Arrays.asList("b|в|", "a|б|"), rows());
		// After the delete, the list shows the rows in engText order a, b rather than in table
		// order.
		assertEquals(Arrays.asList("a", "b"), shown(lv, R.id.text1));
	}

	@Test
	public void renameDialogStoresTheEditOnOkOnly()
	{
		ListView lv = listPage().findViewById(R.id.listView1);
		// Item 1 opens the edit dialog for row 0, b, filled with its current values.
		AlertDialog dialog = longPress(lv, 0, 1);
		EditText eng = dialog.findViewById(R.id.editTextDialogUserInput);
		EditText trans = dialog.findViewById(R.id.editTextDialogUserInput3);
		assertEquals("b", eng.getText().toString());
		assertEquals("в", ((EditText) dialog.findViewById(R.id.editTextDialogUserInput2)).getText().toString());
		eng.setText("bee");
		trans.setText("[/ biː /]");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// OK's handling runs through the looper, so the looper is idled before the table is read.
		ShadowLooper.idleMainLooper();
		// The edit stores text exactly as typed, so the transcription is entered with its [/ /]
		// already in place.
		assertEquals("bee|в|[/ biː /]", rows().get(0));

		dialog = longPress(lv, 0, 1);
		((EditText) dialog.findViewById(R.id.editTextDialogUserInput)).setText("wasp");
		// Cancel leaves the row as it was, even though the field was changed.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("bee|в|[/ biː /]", rows().get(0));
	}

	@Test
	public void listFollowsTheSortAndTextStyleSettings()
	{
		String[][] cases = {
			{"sort", "По первому языку", "c a b"},
			{"sort", "По алфавиту", "a b c"},
			{"text_style", "Первый язык", "в а б"},
		};
		for (String[] setting : cases)
		{
			// clear() drops the previous case's setting, so each case tests one key alone.
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().putString(setting[0], setting[1]).commit();
			ListView lv = listPage().findViewById(R.id.listView1);
			// По первому языку orders by rusText а, б, в, giving c a b; По алфавиту orders by
			// engText; Первый язык shows rusText in text1 and keeps table order, giving в а б.
			assertEquals(setting[1], Arrays.asList(setting[2].split(" ")), shown(lv, R.id.text1));
		}
	}

	/** Stores three words whose table, engText and rusText orders all differ, and shows the list. */
	private static View listPage()
	{
		// The check keeps repeated calls within one test, as in the settings loop, from storing
		// the three words twice.
		if (rows().isEmpty())
		{
			write("b", "в", "");
			write("c", "а", "");
			write("a", "б", "");
		}
		return page(Robolectric.buildActivity(MainActivity.class).setup().get(), 1).getView();
	}

	/** Long-presses row pos and picks item which of the menu; returns the dialog shown last. */
	private static AlertDialog longPress(ListView lv, int pos, int which)
	{
		// The listener is called directly with a null view; the id passed is the adapter's item
		// id, which is the row's _id.
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, pos, lv.getAdapter().getItemId(pos));
		// The long press shows a list dialog, and clickOnItem selects item which from it.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The text that each row of the list shows in the view with the given id. */
	private static List<String> shown(ListView lv, int id)
	{
		ListAdapter adapter = lv.getAdapter();
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
			texts.add(((TextView) adapter.getView(i, null, lv).findViewById(id)).getText().toString());
		return texts;
	}
}
