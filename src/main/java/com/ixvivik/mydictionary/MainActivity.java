/*
 * Hosts the app's three screens in one swipeable pager. The pager adapter builds each fragment on
 * demand from its position.
 */
package com.ixvivik.mydictionary;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Launcher activity. Its pager holds the three screens in this order: the start screen, the word
 * list and the form for adding a word.
 */
public class MainActivity extends FragmentActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position)
			{
				switch (position)
				{
					case 0: return new StartScreen();
					case 1: return new ListFragment();
					// Every position other than 0 or 1 gives the add form; getCount limits
					// positions to 0–2, so only position 2 reaches this case.
					default: return new AddToDBFragment();
				}
			}

			@Override
			public int getCount()
			{
				// Must match the cases above. The pager adapter tags each page with its position,
				// and the tests find pages by those tags.
				return 3;
			}
		});
	}
}
