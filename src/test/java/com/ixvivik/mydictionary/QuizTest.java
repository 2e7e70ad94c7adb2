/*
 * Exercises the quiz flow with one stored word. Language selection opens the quiz for each
 * direction. Each quiz counts right and wrong answers under the keys right and wrong in the
 * default shared preferences, and the results screen shows the counters and resets them on Back.
 * Because every answer reopens the quiz, most steps check only which activity the click started.
 */
package com.ixvivik.mydictionary;

import static com.ixvivik.mydictionary.MainActivityTest.started;
import static com.ixvivik.mydictionary.MainActivityTest.write;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import database.DatabaseOpenHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Language selection, both quiz directions and the results screen. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest
{
	/**
	 * The quiz and result screens keep their counters in these same default preferences, so the
	 * tests read and set the counts here.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	@Before
	public void storeOneWord()
	{
		// Each test gets its own database, so every test starts with exactly this one row; the
		// empty-table test deletes it.
		write("cat", "кот", "");
	}

	@Test
	public void selectLangShowsBothDirectionsAndOpensTheirQuiz()
	{
		SelectLang activity = Robolectric.buildActivity(SelectLang.class).setup().get();
		assertEquals("Английский - Русский", text(activity, R.id.textView2));
		assertEquals("Русский - Английский", text(activity, R.id.textView3));
		activity.findViewById(R.id.imageButton1).performClick();
		// The first image button opens TestActivity2 and the second opens TestActivity.
		assertEquals(TestActivity2.class.getName(), started(activity));
		activity = Robolectric.buildActivity(SelectLang.class).setup().get();
		activity.findViewById(R.id.imageButton2).performClick();
		assertEquals(TestActivity.class.getName(), started(activity));
	}

	@Test
	public void testActivityAsksTheFirstLanguageAndCountsAnswers()
	{
		// The upper-case answer still counts as right, so the comparison ignores case. The four
		// steps give one right and two wrong, from the trailing space and the empty answer; the
		// skip changes neither counter.
		answer(TestActivity.class, "cat", "КОТ", R.id.skip);
		assertEquals(1, prefs.getInt("right", 0));
		assertEquals(2, prefs.getInt("wrong", 0));
	}

	@Test
	public void testActivity2AsksTheSecondLanguageAndCountsAnswers()
	{
		// Same four steps in the other direction: the quiz shows the second-language text, and the
		// right answer is the first-language text in mixed case.
		answer(TestActivity2.class, "кот", "Cat", R.id.skip2);
		assertEquals(1, prefs.getInt("right", 0));
		assertEquals(2, prefs.getInt("wrong", 0));
	}

	@Test
	public void quizOnAnEmptyTableOpensWithoutAWord()
	{
		DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(RuntimeEnvironment.getApplication());
		// A null where clause deletes every row, leaving the quiz no word to pick.
		dbhelper.getWritableDatabase().delete("Dctionary", null, null);
		dbhelper.close();
		for (Class<? extends Activity> quiz : new Class[] {TestActivity.class, TestActivity2.class})
			assertEquals("", text(Robolectric.buildActivity(quiz).setup().get(), R.id.textView2));
	}

	@Test
	public void resultsShowTheCountersAndBackResetsThem()
	{
		// commit writes at once, so the result screen built below reads these values.
		prefs.edit().putInt("right", 3).putInt("wrong", 2).commit();
		TestActivity quiz = Robolectric.buildActivity(TestActivity.class).setup().get();
		// button2 on the quiz leads to the results screen.
		quiz.findViewById(R.id.button2).performClick();
		assertEquals(ResultActivity.class.getName(), started(quiz));
		ResultActivity result = Robolectric.buildActivity(ResultActivity.class).setup().get();
		assertEquals("Ошибок: 2", text(result, R.id.textView4));
		assertEquals("Правильных: 3", text(result, R.id.textView5));
		result.onBackPressed();
		assertEquals(SelectLang.class.getName(), started(result));
		// With -1 as the default, the sum is 0 only if both keys are still present and hold 0;
		// removing a key instead of zeroing it would give -1 or -2.
		assertEquals(0, prefs.getInt("right", -1) + prefs.getInt("wrong", -1));

		quiz = Robolectric.buildActivity(TestActivity.class).setup().get();
		// Back from a quiz also returns to language selection.
		quiz.onBackPressed();
		assertEquals(SelectLang.class.getName(), started(quiz));
	}

	/**
	 * Checks that the quiz shows the word, then answers right, wrong (the word with a space) and
	 * wrong again, and skips once; each step opens the quiz again.
	 */
	private static void answer(Class<? extends Activity> quiz, String word, String right, int skip)
	{
		// null stands for the skip button, and the other three strings are typed answers; the
		// counter totals depend on all four steps running.
		for (String typed : new String[] {right, right + " ", "", null})
		{
			// Each answer starts a new quiz instead of updating the current one, so every step
			// builds a new instance and checks that it shows the same word.
			Activity activity = Robolectric.buildActivity(quiz).setup().get();
			assertEquals(word, text(activity, R.id.textView2));
			if (typed == null)
				activity.findViewById(skip).performClick();
			else
			{
				((EditText) activity.findViewById(R.id.editText1)).setText(typed);
				activity.findViewById(R.id.button1).performClick();
			}
			// Right answers, wrong answers and skips all reopen the same quiz class.
			assertEquals(quiz.getName(), started(activity));
		}
	}

	private static String text(Activity activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
