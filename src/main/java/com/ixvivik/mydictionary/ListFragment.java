/*
 * Shows the dictionary table as a list, lets the user narrow it by typing, and lets them edit or
 * delete a row on long press. onCreateView finds the views in initView, then settings reads the
 * default SharedPreferences to pick colors, the row layout, the column-to-view mapping in to and
 * the sorted cursor c. Only after that can the SimpleCursorAdapter be built from those fields.
 * Each search keystroke runs a fresh LIKE query and replaces the adapter, while delete and rename
 * requery the whole table and swap the cursor into the current adapter. The textview label is
 * shown only when the current cursor has no rows.
 */
package com.ixvivik.mydictionary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import database.DatabaseOpenHelper;
import database.ManController;

public class ListFragment extends Fragment 
{
	
    /**
     * Initial cursor over Dctionary, opened in settings with the order picked by the sort
     * preference and handed to the first adapter.
     */
    private Cursor c;
    private SimpleCursorAdapter adapter;
    private ListView lv;
    private EditText inputSearch;
    private Context context;
    private TextView textview;
    private ImageButton clearBtn;
   
    RelativeLayout relativ;
    /**
     * Row layout for the adapter, set in settings to list2 for the dark theme and to list
     * otherwise.
     */
    int layout;
    
    
    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}



	/**
	 * Source columns for the adapter; they pair by position with the view ids in to, so their
	 * order must match it.
	 */
	String[] from = new String[] {"rusText","engText","trans"};
    /**
     * Set in settings: when text_style matches the second-language option, rusText goes to text2
     * and engText to text1; otherwise rusText goes to text1 and engText to text2; trans always
     * goes to trans.
     */
    private int[] to;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View rootView = inflater.inflate(R.layout.first, container, false);
		context = rootView.getContext();
		// Inflate the layout for this fragment
		
		initView(rootView);
		// Must run after initView, since it colors the views found there, and before the adapter
		// is built, since it sets c, layout and to.
		settings();
		//адаптер
		if(c.moveToFirst() && c.getCount() > 0)
		{
	    	
			textview.setVisibility(View.INVISIBLE);
	    }
	    else
	    {
	    	textview.setVisibility(View.VISIBLE);
	    }
		adapter = new SimpleCursorAdapter(context, layout, c, from, to);
	    lv.setAdapter(adapter);
		inputSearch.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
				try
			    {
					DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(context);
				    SQLiteDatabase sqliteDB = dbhelper.getReadableDatabase();
				    // Wraps the typed text in % for a substring match on either language, e.g.
				    // typing cat gives %cat%, which also matches concatenate; the value is bound
				    // through the ? placeholders.
				    String search = "%"+inputSearch.getText().toString()+"%";
					Cursor c = sqliteDB.rawQuery("select * from Dctionary where engText like ? or rusText like ?",new String[] {search, search});
					if(c.moveToFirst() && c.getCount() > 0)
					{
				    	
						textview.setVisibility(View.INVISIBLE);
				    }
				    else
				    {
				    	textview.setVisibility(View.VISIBLE);
				    }
					// Closes the cursor of the adapter about to be replaced, since the new adapter
					// takes the new cursor.
					adapter.getCursor().close();
					adapter = new SimpleCursorAdapter(context, layout, c, from, to);
					lv.setAdapter(adapter);
					adapter.getFilter().filter(cs);
					dbhelper.close();
				    sqliteDB.close();
			    }
			    catch (Exception ex)
			    {
			        // Any failure in the query or adapter swap is only logged, leaving the
			        // previous list on screen.
			        Log.d("", "Error");
			    }
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				
			}
		});
		//обработчик долгого нажатия
		lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() 
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					final int pos, long id) 
			{

				CharSequence actions[] = new CharSequence[] {"Удалить", "Переименовать"};

				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("Изменить");
				builder.setItems(actions, new DialogInterface.OnClickListener() 
				{
				    @Override
				    public void onClick(DialogInterface dialog, int which) 
				    {
				        // which is the index into actions: 0 deletes the row, 1 opens the edit
				        // dialog.
				        switch (which) 
				        {
				        case 0: 
				        	DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(context);
				    	    SQLiteDatabase sqliteDB = dbhelper.getReadableDatabase();
				    		// getItemId returns the _id column of the row at pos, so the row is
				    		// addressed by id, not by list position.
				    		ManController.delete(context,adapter.getItemId(pos));
				    		// The whole table is requeried ordered by rusText regardless of the
				    		// sort preference or search text; changeCursor then closes the old
				    		// cursor.
				    		Cursor c = sqliteDB.query("Dctionary", null, null, null, null, null, "rusText ASC");
				            adapter.changeCursor(c);
				    		
				    		dbhelper.close();
				    	    sqliteDB.close();
				            break;
				    	case 1: 
				    		
				            View promptsView = LayoutInflater.from(context).inflate(R.layout.promt,null); 
				            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
				            alertDialogBuilder.setView(promptsView);

				            final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
				            final EditText userInput2 = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput2);
				            final EditText userInput3 = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput3);
				            
				            TextView label = (TextView) promptsView.findViewById(R.id.textView1);
				            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.GINGERBREAD || Build.VERSION.SDK_INT == Build.VERSION_CODES.GINGERBREAD_MR1)
				            	 label.setTextColor(Color.WHITE);
				            else
				            	 label.setTextColor(Color.BLACK);
				            
				            DatabaseOpenHelper dbhelper1 = new DatabaseOpenHelper(context);
						    SQLiteDatabase sqliteDB1 = dbhelper1.getReadableDatabase();
						    // Loads the long-pressed row by _id to prefill the three fields; if
						    // several rows matched, the last row's values stay in them.
						    Cursor c1 = sqliteDB1.rawQuery("select * from Dctionary where _id="+adapter.getItemId(pos),null);

							
						    
							
							if (c1.moveToFirst()) {
								
								do {
									
									String eng = c1.getString(c1.getColumnIndex("engText"));
									String rus = c1.getString(c1.getColumnIndex("rusText"));
									String trans = c1.getString(c1.getColumnIndex("trans"));
			
									userInput.setText(eng);
									userInput2.setText(rus);
									userInput3.setText(trans);

							}
							while (c1.moveToNext());}
							  c1.close();
							  dbhelper1.close();
				            
				            // setCancelable(false) means the dialog closes only through OK or
				            // Cancel.
				            alertDialogBuilder
				            .setCancelable(false)
				            .setPositiveButton("OK",
				              new DialogInterface.OnClickListener() {
				              public void onClick(DialogInterface dialog,int id) {
				            	  DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(context);
							      SQLiteDatabase sqliteDB = dbhelper.getReadableDatabase();
							      // Sends the edited engText, rusText and trans values with the
							      // row id, then reloads the table by rusText as the delete branch
							      // does.
							      ManController.update(context,userInput.getText().toString(),userInput2.getText().toString(),userInput3.getText().toString(),adapter.getItemId(pos));
							      
							      Cursor c1 = sqliteDB.query("Dctionary", null, null, null, null, null, "rusText ASC");
							      adapter.changeCursor(c1);
							      
							      dbhelper.close();
						    	  sqliteDB.close();
				              }
				            })
				          .setNegativeButton("Cancel",
				            new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog,int id) {
				              dialog.cancel();            
				            }
				          });
				 
				             AlertDialog alertDialog = alertDialogBuilder.create();
				 
				            alertDialog.show();
				        
				        }
				    }
				});
				builder.show();
		    
				// Returning true marks the long press as handled.
				return true;
			}
		});		
		
		
		adapter.changeCursor(c);
	    
	    clearBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Clearing the field fires onTextChanged, so the search reruns with %% and lists
				// every row whose engText or rusText is not null.
				inputSearch.setText("");
			}
		});

		return rootView;
	}
	


	/**
	 * Caches the views of the inflated first layout in fields; every later step in onCreateView
	 * reads them.
	 */
	private void initView(View v) 
	{
		lv = (ListView) v.findViewById(R.id.listView1);
		inputSearch= (EditText) v.findViewById(R.id.editText1);
		textview = (TextView) v.findViewById(R.id.textView1);
		clearBtn = (ImageButton) v.findViewById(R.id.imageButton1);
		relativ =  (RelativeLayout)v.findViewById(R.id.first);
		
	}
	
	private void settings()
	{
		//получаем базу
		DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(context);
	    SQLiteDatabase sqliteDB = dbhelper.getReadableDatabase();
	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
	    //настраиваем девайс
	    if (prefs.getString("invers", "Белый фон - черный текст").contains("Черный фон - белый текст")){
			
	    	relativ.setBackgroundColor(Color.parseColor("#1f1f1f"));
	    	textview.setTextColor(Color.WHITE);
			lv.setBackgroundColor(Color.parseColor("#1f1f1f"));
			//цвет былого текста
			layout = R.layout.list2;
	    	// On API levels 9 and 10 the search text stays black even in the dark theme; other
	    	// versions get white.
	    	if (Build.VERSION.SDK_INT == Build.VERSION_CODES.GINGERBREAD || Build.VERSION.SDK_INT == Build.VERSION_CODES.GINGERBREAD_MR1)
	    		 inputSearch.setTextColor(Color.BLACK);
	    	else
	    		inputSearch.setTextColor(Color.WHITE);
	    	 
	    }
	    else
	    {
	    	relativ.setBackgroundColor(Color.parseColor("#f1f1f1"));
	    	textview.setTextColor(Color.BLACK);
	    	layout = R.layout.list;
	    	
	    	if (Build.VERSION.SDK_INT != Build.VERSION_CODES.GINGERBREAD || Build.VERSION.SDK_INT == Build.VERSION_CODES.GINGERBREAD_MR1)
	    		inputSearch.setTextColor(Color.BLACK);
	    }
		
		//настраиваем сортировку
		String sort = prefs.getString("sort", "По времени");
		// The default sort is the time option, so it first falls to engText order here and is then
		// replaced by the unordered query below.
		if(sort.contains("По первому языку"))
			c = sqliteDB.rawQuery("select * from Dctionary ORDER BY rusText",null);
		else
			c = sqliteDB.rawQuery("select * from Dctionary ORDER BY engText",null);
		
		// Time order swaps the cursor just opened for one with no ORDER BY, closing the first so
		// it is not left open; the default value ends up here.
		if(sort.contains("По времени")) {
			c.close();
			c = sqliteDB.rawQuery("select * from Dctionary",null);
		}
			
		
		//настраиваем текст
		String text_style = prefs.getString("text_style", "Второй язык");
		if(text_style.contains("Второй язык"))
			to = new int[] {R.id.text2,R.id.text1,R.id.trans};
		else
			to = new int[] {R.id.text1,R.id.text2,R.id.trans};
	}
	
}
