/*
 * Lets the user choose the quiz direction. It themes the screen from the invers preference, writes
 * the two language names in both orders from preferences, and each of two buttons starts a
 * different test activity and finishes this one.
 */
package com.ixvivik.mydictionary;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SelectLang extends Activity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_lang);
		
		TextView eng_t = (TextView) findViewById(R.id.textView1);
		TextView rus_t = (TextView) findViewById(R.id.textView2);
		TextView title = (TextView) findViewById(R.id.textView3);
		RelativeLayout root = (RelativeLayout) findViewById(R.id.select_lang);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this); 
    	// Same theme rule as the other screens: a value containing the dark option gives a dark
    	// background and white text, anything else light and black.
    	if(prefs.getString("invers", "Белый фон - черный текст").contains("Черный фон - белый текст"))
    	{
    		root.setBackgroundColor(Color.parseColor("#1f1f1f"));
    		eng_t.setTextColor(Color.WHITE);
    		rus_t.setTextColor(Color.WHITE);
    		title.setTextColor(Color.WHITE);
    	}
    	else
    	{
    		root.setBackgroundColor(Color.parseColor("#f1f1f1"));
    		eng_t.setTextColor(Color.BLACK);
    		rus_t.setTextColor(Color.BLACK);
    		title.setTextColor(Color.BLACK);
    	}
		//вплываем назвае языков
		String first_lang = prefs.getString("first_lang", "Английский");
		String second_lang = prefs.getString("second_lang", "Русский");
		rus_t.setText(first_lang+" - "+second_lang);
		title.setText(second_lang+" - "+first_lang);
		//обрабатываем нажатие
		Button eng = (Button) findViewById(R.id.imageButton1);
		Button rus = (Button) findViewById(R.id.imageButton2);
		// The imageButton1 button opens TestActivity2, while imageButton2 below opens
		// TestActivity.
		eng.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SelectLang.this, TestActivity2.class);
                startActivity(intent);
                // finish removes this screen from the back stack once the test starts.
                finish();
			}
		});
		rus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SelectLang.this, TestActivity.class);
                startActivity(intent);
                finish();
			}
		});
	}
	
}
