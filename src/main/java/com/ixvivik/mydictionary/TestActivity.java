/*
 * Quiz screen that shows the English text of a random Dctionary row and checks the typed Russian
 * text. Every answer and every skip relaunches this same activity to draw a new word, and finish()
 * drops the old instance, so no in-memory state carries over between words. Running totals live in
 * the default SharedPreferences under "right" and "wrong", and the result button moves on to
 * ResultActivity. Back returns to SelectLang, and the colours follow the "invers" preference on
 * each launch.
 */
package com.ixvivik.mydictionary;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import database.DatabaseOpenHelper;

import java.util.Random;

public class TestActivity extends Activity
{
	/**
	 * Scratch copies of the stored totals, re-read from preferences before each increment.
	 */
	private int rightCount;
	private int wrongCount;
	private EditText editText;
	private TextView word;
	/**
	 * Back always opens SelectLang and finishes; earlier quiz instances were already finished when
	 * they relaunched.
	 */
	@Override
	public void onBackPressed() {
	
	    Intent intent = new Intent(getApplicationContext(), SelectLang.class);
		startActivity(intent);
		finish();
	   
	}
	

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		  word = (TextView)findViewById(R.id.textView2); 
		TextView title = (TextView)findViewById(R.id.textView1);
		 editText = (EditText)findViewById(R.id.editText1);
		final Button checkbtn = (Button) findViewById(R.id.button1);
		final Button result = (Button) findViewById(R.id.button2);
		final Button skip = (Button) findViewById(R.id.skip);
		
		RelativeLayout root = (RelativeLayout)findViewById(R.id.test);
		
		final SharedPreferences prefs=PreferenceManager.getDefaultSharedPreferences(this);
		// The theme check is a substring match on the stored label, so any other value, including
		// a missing key, gets the light colours.
		String theme = prefs.getString("invers", "Белый фон - черный текст");
		if (theme.contains("Черный фон - белый текст"))
		{
		    root.setBackgroundColor(Color.parseColor("#1f1f1f"));
			word.setTextColor(Color.WHITE);
			title.setTextColor(Color.WHITE);
			// On the two Gingerbread versions the answer field gets black text even on the dark
			// background.
			if(Build.VERSION.SDK_INT==Build.VERSION_CODES.GINGERBREAD ||Build.VERSION.SDK_INT==Build.VERSION_CODES.GINGERBREAD_MR1) {
				editText.setTextColor(Color.BLACK);
			} else {
				editText.setTextColor(Color.WHITE);
			}
		}
		else
		{
			root.setBackgroundColor(Color.parseColor("#f1f1f1"));
			word.setTextColor(Color.BLACK);
			title.setTextColor(Color.BLACK);
			// This is true on every version except GINGERBREAD itself, where the field's text
			// colour is left unchanged.
			if(Build.VERSION.SDK_INT!=Build.VERSION_CODES.GINGERBREAD || Build.VERSION.SDK_INT==Build.VERSION_CODES.GINGERBREAD_MR1) {
				editText.setTextColor(Color.BLACK);
			}
		}
		
		final DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(this);
		final SQLiteDatabase sqliteDB = dbhelper.getReadableDatabase();
		Cursor c = sqliteDB.rawQuery("select * from Dctionary", null);
		
		int engIndex = c.getColumnIndex("engText");
		int rusIndex = c.getColumnIndex("rusText");
		
		Random r = new Random();
		// An empty table leaves the word blank and the buttons without listeners.
		if (c.getCount() > 0) {
			// The cursor starts at -1, so move(n) lands on index n-1. With 5 rows and nextInt
			// returning 2, move(3) selects index 2. Offsets range from 1 to count, so every row
			// can be chosen.
			c.move(c.getCount() - r.nextInt(c.getCount()));
			final String eng_text = c.getString(engIndex);
			final String rus_text = c.getString(rusIndex);
	        word.setText(eng_text);  
	        
			checkbtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{
					// An exact match that ignores case; extra spaces around the answer make it
					// wrong.
					if(rus_text.equalsIgnoreCase(editText.getText().toString()))
					{
				  	   SharedPreferences.Editor e=prefs.edit();
				       // Reading the stored value first keeps the total across relaunches; commit
				       // writes it synchronously before the new instance starts.
				       rightCount=prefs.getInt("right", 0);
					   rightCount++;
					   e.putInt("right",rightCount);
					   e.commit();
					   Toast.makeText(getApplication(), "Правильно!", Toast.LENGTH_SHORT).show();
					   
					   // Relaunching itself draws a fresh random word, and finish removes the
					   // answered instance.
					   Intent intent = new Intent(TestActivity.this, TestActivity.class);
					   startActivity(intent);
					   finish();
				    }
					else
				    {
				    	SharedPreferences.Editor e=prefs.edit();
					    wrongCount=prefs.getInt("wrong", 0);
				        wrongCount++;
					    e.putInt("wrong", wrongCount);
					    e.commit();
					    Toast.makeText(getApplication(), "Не правильно...",Toast.LENGTH_SHORT).show();
					    
					    Intent intent = new Intent(TestActivity.this, TestActivity.class);
					    startActivity(intent);
					    finish();
				    }
				}			
			});
			result.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(TestActivity.this, ResultActivity.class);
					startActivity(intent);
					finish();

				}

			});

			skip.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Intent intent = new Intent(TestActivity.this, TestActivity.class);
					startActivity(intent);
					finish();

				}
			});
		}
		// The two strings were already copied out, so the listeners no longer need the cursor.
		c.close();
		dbhelper.close();
	}	
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Runs after onCreate, so editText and word are already bound.
		editText.setVisibility(savedInstanceState.getInt("editText"));
		word.setVisibility(savedInstanceState.getInt("word"));
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("editText", editText.getVisibility());
		outState.putInt("word", word.getVisibility());
		super.onSaveInstanceState(outState);
	}
	
	
	
}
