/*
 * Shows the score of a finished quiz, reading the wrong and right counters from the default
 * SharedPreferences and coloring the screen by the invers theme preference. Pressing Back zeroes
 * both counters and returns to SelectLang.
 */
package com.ixvivik.mydictionary;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ResultActivity extends Activity
{

	//копка Back
	@Override 
	public void onBackPressed() 
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor e = prefs.edit();
		//обнуляем счетчики
		e.putInt("wrong", 0);
		// commit writes synchronously; the two counters are committed one after another, so both
		// are zero before the next screen starts.
		e.commit();
		
		e.putInt("right", 0);
		e.commit();
		
		//переходим на главную
		Intent intent = new Intent(getApplicationContext(), SelectLang.class);
		// finish removes this screen, so Back from SelectLang does not return to the stale score.
		startActivity(intent);
		finish();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) //главный метод
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);
		
		TextView title = (TextView) findViewById(R.id.textView1);
		TextView wrong_t = (TextView) findViewById(R.id.textView4);
		TextView right_t = (TextView) findViewById(R.id.textView5);
		RelativeLayout relativ = (RelativeLayout) findViewById(R.id.result);
		settings(relativ,title,wrong_t,right_t);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		//берем счетчики с настроек
		int wrong = prefs.getInt("wrong", 0);
		int right = prefs.getInt("right", 0);
		//выставляем счетчики в поля
		wrong_t.setText("Ошибок: "+wrong);
		right_t.setText("Правильных: "+right);
	}
	public void settings(RelativeLayout relativ,TextView title,TextView wrong,TextView right)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this); 
    	// Any invers value containing the dark option gives a dark background with white text; the
    	// default gives light with black.
    	if(prefs.getString("invers", "Белый фон - черный текст").contains("Черный фон - белый текст"))
    	{
    		relativ.setBackgroundColor(Color.parseColor("#1f1f1f"));
    		title.setTextColor(Color.WHITE);
    		wrong.setTextColor(Color.WHITE);
    		right.setTextColor(Color.WHITE);
    	}
    	else
    	{
    		relativ.setBackgroundColor(Color.parseColor("#f1f1f1"));
    		title.setTextColor(Color.BLACK);
    		wrong.setTextColor(Color.BLACK);
    		right.setTextColor(Color.BLACK);
    	}
	}
	
	
}
