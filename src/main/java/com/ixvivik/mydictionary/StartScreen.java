/*
 * Home-screen fragment that shows how many rows the Dctionary table holds, opens the test or the
 * preferences, and offers import and export through its options menu. onCreateView must run first,
 * because it stores the context that every later step uses. Import runs from the menu item to
 * ImportDialog, then to a file picker started with FILE_SELECT_CODE. The picker's result comes
 * back to onActivityResult, which turns the URI into a path with FileUtils.getPath and passes it
 * to ImportFromFile. Export reads the whole table and writes the same bracketed line format to
 * external storage, and both directions use cp1251.
 */
package com.ixvivik.mydictionary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import database.DatabaseOpenHelper;
import database.ManController;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URISyntaxException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StartScreen extends Fragment
{
	/**
	 * Set in onCreateView from the inflated view, and null until then; the menu actions, the
	 * dialog and the toasts all depend on it.
	 */
	private Context context;
	 /**
	  * Request code passed to startActivityForResult in ImportDialog and matched again in
	  * onActivityResult; no other request code is handled.
	  */
	 private static final int FILE_SELECT_CODE = 0;
	public StartScreen() {}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // A cancelled picker, or a result without an Intent, is skipped, but the superclass is
	    // still called afterwards.
	    if (resultCode != Activity.RESULT_CANCELED && data != null) {
	    Uri uri;
	    switch (requestCode) {
	        case FILE_SELECT_CODE:
	            uri = data.getData();
	            try {
					// Resolves the picked content URI to a filesystem path so that ImportFromFile
					// can open it with FileInputStream.
					String path = FileUtils.getPath(context, uri);
					ImportFromFile(path);
				} catch (IOException | URISyntaxException e) {
					e.printStackTrace();
					Toast.makeText(context, "Экспорт провалился, возможно у вас ошибки в файле", Toast.LENGTH_SHORT).show();
				}
	            break;
	    }
	    }
	    super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) 
	{
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.main, menu);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		final View view = inflater.inflate(R.layout.start, container, false);
		context=view.getContext();
		// Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
		// this fragment.
		setHasOptionsMenu(true);
	
		final TextView wordsCount = (TextView)view.findViewById(R.id.textView1);
		ImageButton testBtn = (ImageButton)view.findViewById(R.id.button1);
		ImageButton settings = (ImageButton)view.findViewById(R.id.button2);
		DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(context);
		SQLiteDatabase sqLiteDatabase = dbhelper.getReadableDatabase();
		// Only the row count is used, so the cursor and the helper are closed straight away.
		Cursor c = sqLiteDatabase.rawQuery("select * from Dctionary", null);
		// Captured once per view, so both the number shown and the test-button check keep this
		// value until the view is rebuilt.
		final int count=c.getCount();
		c.close();
		dbhelper.close();
		wordsCount.setText(""+count);
		
		testBtn.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) 
			{
				// With an empty table a toast is shown instead of opening SelectLang.
				if(count>0){
				Intent intent = new Intent(getActivity().getBaseContext(), SelectLang.class);
				startActivity(intent);
				} else {
					Toast toast = Toast.makeText(view.getContext(), "В базе нет ниодного слова, вы не можете проходить тест без слов", Toast.LENGTH_SHORT);
			toast.show();
				}
			}
		});
		
		settings.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent(getActivity().getBaseContext(), Preferences.class);
				startActivity(intent);
				// The hosting activity is finished, so it is not left on the back stack behind
				// Preferences.
				getActivity().finish();				
			}
		});

		return view;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		boolean ret;
		// action_settings starts the import flow rather than settings; returning false for other
		// items lets the framework offer them to other handlers.
		switch(item.getItemId())
		{
			case R.id.action_settings:
				ImportDialog();
				ret=true;
			break;
			
			case R.id.action_export:
				ExportToFile();
				ret=true;
			break;
			
			default: ret = false;
		}
		return ret;
	}
	
	private void ImportDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Синтаксис файла");
		// The format described here is the one the regex in ImportFromFile accepts.
		builder.setMessage("Файл должен иметь вид\n\n engWord[trans]русскоеСлово\n и так далее.");
		builder.setCancelable(true);
		builder.setPositiveButton(android.R.string.ok,
			        new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							 Intent intent = new Intent(Intent.ACTION_GET_CONTENT); 
					         // The chosen file returns to onActivityResult under FILE_SELECT_CODE.
					         intent.setType("file/*"); 
					         startActivityForResult(intent,FILE_SELECT_CODE);
						}
			        });
		
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	

	private void ImportFromFile(String file) throws IOException{
		// Decoded as cp1251, the same charset that ExportToFile writes.
		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "cp1251"));
		try {		   
		    StringBuilder sb = new StringBuilder();
		    String line = br.readLine();
		    
		    while (line != null) {
		        sb.append(line);
		        sb.append('\n');
		        
			        // For example, "cat[kæt]кошка" gives group 1 "cat", group 2 "kæt" and group 3
			        // "кошка"; a line with no bracket pair, empty brackets, a '[' before the first
			        // bracket, or nothing after ']' does not match.
			        Pattern p = Pattern.compile("([^\\[]+)\\[([^\\]]+)\\](.+)");
			        Matcher m = p.matcher(line);
			        if(m.matches()) {
			        	String engWord = m.group(1);
			        	String transcription = m.group(2);
			        	String rusWord = m.group(3);

			        	// A non-blank transcription is stored as "[/ kæt /]". A blank one, such as
			        	// "cat[ ]кошка", is passed through as its raw spaces. Every value is
			        	// wrapped in double quotes before ManController.write.
			        	if(!transcription.trim().equals("")) {

			        		ManController.write(context, '"'+engWord+'"', '"' + rusWord + '"', '"'+"[/ "+transcription+" /]"+'"');

			        	} else {

			        		ManController.write(context, '"'+engWord+'"', '"' + rusWord + '"', '"'+transcription+'"');

			        	}
			        	
			        	// A toast is shown for every line, whether it matches or not, so a file
			        	// with many lines queues many toasts.
			        	Toast toast = Toast.makeText(context, "Экспорт прошел успешно, перегрузите программу", Toast.LENGTH_SHORT);
						toast.show();			        	
			        } else {
			        	Toast toast = Toast.makeText(context, "Экспорт провалился, возможно у вас ошибки в файле", Toast.LENGTH_SHORT);
						toast.show();
			        }
		        line = br.readLine();
		    }
		    
		} finally {
		    br.close();
		}
		
	}
	
	private void ExportToFile(){
		DatabaseOpenHelper dbhelper = new DatabaseOpenHelper(context);
		SQLiteDatabase sqLiteDatabase = dbhelper.getReadableDatabase();
		// The cursor covers every row of the table; an empty table still creates the file, but it
		// stays empty.
		Cursor c = sqLiteDatabase.rawQuery("select * from Dctionary", null);
		// The file name is fixed and sits in the external storage root. createNewFile leaves an
		// existing file in place, and FileOutputStream then overwrites its contents.
		File myFile = new File(Environment.getExternalStorageDirectory(), "my_dictionary_export_data.txt");
		try{
			myFile.createNewFile();
			FileOutputStream fOut = new FileOutputStream(myFile);
			try {
			OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut, "cp1251");
			
			if (c.moveToFirst()) {
	        	do {
	        		String eng = c.getString(c.getColumnIndex("engText"));
	        		final String rus = c.getString(c.getColumnIndex("rusText"));
	        		final String trans = c.getString(c.getColumnIndex("trans")).replace("[/", "").replace("/]", "");

	        		myOutWriter.write(eng+"["+" "+trans+" "+"]"+rus+"\n");
	        	} while(c.moveToNext());
			}
			
			// Closing the writer flushes the buffered text; the finally block still closes fOut if
			// writing throws.
			myOutWriter.close();
			} finally {
			fOut.close();
			}
			Toast.makeText(context,
					"Файл сохранен на SD карту.",
					Toast.LENGTH_SHORT).show();			
		}catch (IOException e){
					e.printStackTrace();
		}
		c.close();
	}
}
