/*
 * Checks that the main activity's pager holds the start screen, the word list and the add form,
 * each with a view. It also provides the helpers the other test classes import statically: showing
 * a pager page, naming the activity started last, storing a word the way the add form does and
 * listing every table row. Robolectric gives each test a fresh database, so these helpers start
 * from an empty table.
 */
package com.ixvivik.mydictionary;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import database.DatabaseOpenHelper;
import database.ManController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Starts the app: the main activity's pager holds the three screens, each with its view. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Test
	public void pagerHoldsTheThreeScreens()
	{
		// setup() takes the activity through create, start and resume, so the pager attaches its
		// fragments.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Class<?>[] screens = {StartScreen.class, ListFragment.class, AddToDBFragment.class};
		for (int i = 0; i < screens.length; i++)
		{
			Fragment page = page(activity, i);
			assertTrue(screens[i].isInstance(page));
			// A non-null view shows that the fragment got as far as creating its view, not just
			// that it was constructed.
			assertNotNull(page.getView());
		}
	}

	/** Shows page i of the main activity's pager and returns its fragment. */
	static Fragment page(MainActivity activity, int i)
	{
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(i);
		// The page change is committed as a pending fragment transaction on the main looper;
		// idling it makes the fragment findable by tag.
		ShadowLooper.idleMainLooper();
		// FragmentPagerAdapter tags each page as android:switcher:<pager id>:<position>, so page i
		// is found without access to the adapter.
		return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
	}

	/** The class name of the activity that activity started last. */
	static String started(Activity activity)
	{
		// If nothing was started, getNextStartedActivity returns null and this line throws, which
		// fails the calling test.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/** Stores a word pair as the add form does, each value in double quotes. */
	static void write(String eng, String rus, String trans)
	{
		// ManController.write strips the added quotes, so the table holds the bare words, for
		// example cat rather than "cat".
		ManController.write(RuntimeEnvironment.getApplication(), '"' + eng + '"', '"' + rus + '"', '"' + trans + '"');
	}

	/** Every row of the table as engText|rusText|trans, in table order. */
	static List<String> rows()
	{
		DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(RuntimeEnvironment.getApplication());
		// There is no ORDER BY, and the tests compare these rows with their insertion order.
		Cursor c = dbhelper.getReadableDatabase().rawQuery("select engText, rusText, trans from Dctionary", null);
		List<String> rows = new ArrayList<String>();
		while (c.moveToNext())
			rows.add(c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2));
		c.close();
		dbhelper.close();
		return rows;
	}
}
