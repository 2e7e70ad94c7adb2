/*
 * Shows a form for entering a word, its translation and an optional transcription, then saves the
 * entry through ManController.write. When the view is built, onCreateView reads the default shared
 * preferences twice. The "invers" value picks dark or light colors, and the "first_lang" and
 * "second_lang" values pick the hint text for the two word fields. The button's click listener
 * checks that both word fields are filled, wraps each value in double quotes, writes the entry and
 * clears the form.
 */
package com.ixvivik.mydictionary;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import database.ManController;

public class AddToDBFragment extends Fragment {


	/**
	 * Set from the inflated view each time onCreateView runs, and used there to read the default
	 * shared preferences.
	 */
	private Context context;
	
	/**
	 * The framework recreates fragments through a public no-argument constructor, so this must
	 * stay.
	 */
	public AddToDBFragment() {};

	
	/**
	 * This override and onCreate below only delegate to the superclass. All setup happens in
	 * onCreateView.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	
		// Passing false for attachToRoot leaves attaching the returned view to the fragment
		// manager, which adds it to the container itself.
		final View view = inflater.inflate(R.layout.second, container, false);
		context = view.getContext();
		final EditText eng = (EditText) view.findViewById(R.id.eng);
		final EditText rus = (EditText) view.findViewById(R.id.rus);
		final EditText trans = (EditText) view.findViewById(R.id.trans);
		TextView textview = (TextView) view.findViewById(R.id.textView1);
		Button btn = (Button) view.findViewById(R.id.button1);
		LinearLayout root = (LinearLayout) view.findViewById(R.id.second);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String invLight = "Белый фон - черный текст";
		String invDark = "Черный фон - белый текст";
		// The default is the light label ("White background - black text"), so a missing key
		// selects the light branch. Because the test is contains rather than equals, any stored
		// value that includes the dark label selects dark mode.
		if(prefs.getString("invers", invLight).contains(invDark)){
			root.setBackgroundColor(Color.parseColor("#1f1f1f"));
			textview.setTextColor(Color.WHITE);
			
			// In dark mode, the three edit fields get black text only on API levels 9 and 10. On
			// every other level they get white text to match the dark background.
			if(Build.VERSION.SDK_INT == Build.VERSION_CODES.GINGERBREAD || Build.VERSION.SDK_INT == Build.VERSION_CODES.GINGERBREAD_MR1){
				eng.setTextColor(Color.BLACK);
				rus.setTextColor(Color.BLACK);
				trans.setTextColor(Color.BLACK);
			}
			else{
				eng.setTextColor(Color.WHITE);
				rus.setTextColor(Color.WHITE);
				trans.setTextColor(Color.WHITE);
			}
			
			
		}else{
			root.setBackgroundColor(Color.parseColor("#f1f1f1"));
			textview.setTextColor(Color.BLACK);
			
			// In light mode, this condition holds for every API level from 9 upward, so those
			// devices get black field text. White is used only below level 9.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || Build.VERSION.SDK_INT == Build.VERSION_CODES.GINGERBREAD_MR1){
				eng.setTextColor(Color.BLACK);
				rus.setTextColor(Color.BLACK);
				trans.setTextColor(Color.BLACK);
			}
			else{
				eng.setTextColor(Color.WHITE);
				rus.setTextColor(Color.WHITE);
				trans.setTextColor(Color.WHITE);
			}
			
		}
		
		
		
		
	
		String fLang = "Английский";
		// The stored language name, defaulting to English, is compared against each label in turn.
		// For example, "Немецкий" gives the hint "Немецкое слово" (German word). A value that
		// matches no branch leaves the hint defined in the layout.
		if(prefs.getString("first_lang", fLang).equals("Английский")){
			eng.setHint("Английское слово");
		}else if(prefs.getString("first_lang", fLang).equals("Русский")){
			eng.setHint("Русское слово");
		}else if(prefs.getString("first_lang", fLang).equals("Украинский")){
			eng.setHint("Украинское слово");
		}else if(prefs.getString("first_lang", fLang).equals("Китайский")){
			eng.setHint("Китайское слово");
		}
		else if(prefs.getString("first_lang", fLang).equals("Монгольский")){
			eng.setHint("Монгольское слово");
		}
		else if(prefs.getString("first_lang", fLang).equals("Немецкий")){
			eng.setHint("Немецкое слово");
		}
		else if(prefs.getString("first_lang", fLang).equals("Белорусский")){
			eng.setHint("Белорусское слово");
		}
		else if(prefs.getString("first_lang", fLang).equals("Французкий")){
			eng.setHint("Французкое слово");
		}
		else if(prefs.getString("first_lang", fLang).equals("Итальянский")){
			eng.setHint("Итальянское слово");
		}
		else if(prefs.getString("first_lang", fLang).equals("Испанский")){
			eng.setHint("Испанское слово");
		}
		else if(prefs.getString("first_lang", fLang).equals("Индийский")){
			eng.setHint("Индийское слово");
		}
		else if(prefs.getString("first_lang", fLang).equals("Японский")){
			eng.setHint("Японское слово");
		}
		else if(prefs.getString("first_lang", fLang).equals("Корейский")){
			eng.setHint("Корейское слово");
		}
		else if(prefs.getString("first_lang", fLang).equals("Вьетнамский")){
			eng.setHint("Въетнамское слово");
		}
		else if(prefs.getString("first_lang", fLang).equals("Польский")){
			eng.setHint("Польское слово");
		}
		
		
		// This chain mirrors the one above for the second field, with a default of Russian, so the
		// two fields can show the same hint when both preferences name the same language.
		String sLang = "Русский";
		if(prefs.getString("second_lang", sLang).equals("Английский")){
			rus.setHint("Английское слово");
		}else if(prefs.getString("second_lang", sLang).equals("Русский")){
			rus.setHint("Русское слово");
		}else if(prefs.getString("second_lang", sLang).equals("Украинский")){
			rus.setHint("Украинское слово");
		}else if(prefs.getString("second_lang", sLang).equals("Китайский")){
			rus.setHint("Китайское слово");
		}
		else if(prefs.getString("second_lang", sLang).equals("Монгольский")){
			rus.setHint("Монгольское слово");
		}
		else if(prefs.getString("second_lang", sLang).equals("Немецкий")){
			rus.setHint("Немецкое слово");
		}
		else if(prefs.getString("second_lang", sLang).equals("Белорусский")){
			rus.setHint("Белорусское слово");
		}
		else if(prefs.getString("second_lang", sLang).equals("Французкий")){
			rus.setHint("Французкое слово");
		}
		else if(prefs.getString("second_lang", sLang).equals("Итальянский")){
			rus.setHint("Итальянское слово");
		}
		else if(prefs.getString("second_lang", sLang).equals("Испанский")){
			rus.setHint("Испанское слово");
		}
		else if(prefs.getString("second_lang", sLang).equals("Индийский")){
			rus.setHint("Индийское слово");
		}
		else if(prefs.getString("second_lang", sLang).equals("Японский")){
			rus.setHint("Японское слово");
		}
		else if(prefs.getString("second_lang", sLang).equals("Корейский")){
			rus.setHint("Корейское слово");
		}
		else if(prefs.getString("second_lang", sLang).equals("Вьетнамский")){
			rus.setHint("Въетнамское слово");
		}
		else if(prefs.getString("second_lang", sLang).equals("Польский")){
			rus.setHint("Польское слово");
		}

		
		
		
		
		
	    btn.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				// Only exact emptiness is rejected here. A word field holding just spaces passes,
				// while the transcription check below trims before comparing.
				if(eng.getText().toString().equals("") || rus.getText().toString().equals("")){
					Toast toast=Toast.makeText(view.getContext(), "Поля пустые, пожалуйста заполните их перед сохранением", Toast.LENGTH_SHORT);
					toast.show();
				}
				else{
					// Each value is surrounded by double quote characters, because a char plus a
					// String concatenates. For example, the word "cat" and the transcription "kæt"
					// are stored as "\"cat\"" and "\"[/ kæt /]\"".
					if(!trans.getText().toString().trim().equals("")){
						ManController.write(view.getContext(), '"'+eng.getText().toString()+'"', '"'+rus.getText().toString()+'"', '"'+"[/ " + trans.getText().toString() + " /]"+'"');
						Toast toast=Toast.makeText(view.getContext(), "Сохранено", Toast.LENGTH_SHORT);
				    	toast.show();
				    	// Clearing all three fields after a save means the next entry starts from
				    	// an empty form and a repeated tap cannot write the same pair again.
				    	eng.setText("");
				    	rus.setText("");
				    	trans.setText("");
					}
					else{
						// A blank transcription is stored as its untrimmed text in quotes. An
						// empty field becomes "\"\"", and three spaces become "\"   \"".
						ManController.write(view.getContext(), '"'+eng.getText().toString()+'"', '"'+rus.getText().toString()+'"', '"'+trans.getText().toString()+'"');
						Toast toast=Toast.makeText(view.getContext(), "Сохранено", Toast.LENGTH_SHORT);
				    	toast.show();
				    	eng.setText("");
				    	rus.setText("");
				    	trans.setText("");
					}
					
				}
				
			}
		});

	    
		// The returned view already carries the listener, which keeps references to the three edit
		// fields and the view itself.
		return view;
	}

	
	
}
