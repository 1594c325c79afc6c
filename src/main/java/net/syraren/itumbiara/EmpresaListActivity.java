/*
 * Lists the empresas of one city, given as the "cidade_id" long extra, with a search box that
 * narrows the list by name as the user types. queryEmpresas builds every cursor the list shows:
 * the first one, and each one made by the adapter's filter provider when the text watcher calls
 * filter. The database opened in onCreate stays open until onDestroy so those later queries can
 * run. Tapping a row either opens EmpresaActivity or dials the phone, depending on the row's click
 * column. The top bar offers a search toggle, a city switch when more than one city exists, and a
 * button that opens a web page.
 */
package net.syraren.itumbiara;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import net.syraren.itumbiara.db.DataBaseHelper;
import net.syraren.itumbiara.db.contracts.EmpresasContract;

public class EmpresaListActivity extends ListActivity {
	private final static int ACTIVITY_EMPRESA = 0;
	
	SQLiteDatabase db;
	DataBaseHelper dbHelper;
	Cursor cursor;
	SimpleCursorAdapter mAdapter;

	/**
	 * This projection has no facebook column; list rows only show name and phone and read click.
	 */
	static final String[] PROJECTION = {"_id", "cidade_id", "nome", "telefone", "click", "site", "email"};

	private int cidade_id;
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.empresa_list_activity);
		
		ListView listView = (ListView) findViewById(android.R.id.list);
		EditText editText = (EditText) findViewById(R.id.search_box);
		TextView chosenCity = (TextView) findViewById(R.id.chosenCity);
		
		// This is set before queryEmpresas runs, because every query filters on this field.
		this.cidade_id = (int)getIntent().getExtras().getLong("cidade_id");

		dbHelper = new DataBaseHelper(getBaseContext());
		db = dbHelper.getReadableDatabase();
		// The query uses whatever text the box holds, so an empty box yields all of the city's
		// companies.
		cursor = queryEmpresas(editText.getText().toString());
		
    	String[] from = {"nome", "telefone"};
        mAdapter =
			new EmpresaListAdapter(
				this,
				R.layout.empresa_list_item,
				R.layout.empresa_click_list_item,
				cursor,
				from,
				new int[] {R.id.empresa_nome, R.id.empresa_telefone});
        
        listView.setAdapter(mAdapter);
        
        // The filter runs runQuery off the main thread, then swaps the returned cursor into the
        // adapter, which closes the previous cursor.
        mAdapter.setFilterQueryProvider(new FilterQueryProvider() {
			@Override
			public Cursor runQuery(CharSequence constraint) {
				return queryEmpresas(constraint.toString());
			}
        });
        
        editText.addTextChangedListener(new TextWatcher() {
    		public void afterTextChanged(Editable s) {
    			// This runs after each edit, so every keystroke asks for a new query; a new filter
    			// request cancels any pending one that has not yet run.
    			mAdapter.getFilter().filter(s.toString());
    		}
    			
    	    public void beforeTextChanged(CharSequence s, int start, 
    	      int count, int after) {
    	    }
    			 
    	    public void onTextChanged(CharSequence s, int start, 
    	      int before, int count) {
    	    }
        });
        
        chosenCity.setText(chosenCityName(cidade_id));
        
        setupSearchButton();
        setupBottomBar();        
        // The settings button reopens the city list, so it is hidden when there is only one city
        // to choose.
        if(numberOfCities() > 1) {
        	setupSettingsButton();
        } else {
        	ImageButton btn = (ImageButton) findViewById(R.id.settingsButton);
        	btn.setVisibility(View.GONE);
        }
    }
    
	private Cursor queryEmpresas(String constraint) {
		String selection = "cidade_id = " + cidade_id;
		String[] selectionArgs = null;
		String stripped = constraint.trim();
		// Example: a search of "  pão " in city 3 trims to "pão" and gives selection "cidade_id =
		// 3 AND nome like ?" with argument "%pão%". That matches any name containing the text, and
		// SQLite's LIKE ignores ASCII case. A blank search keeps only the city condition.
		if(stripped.length() > 0) {
			// the search text is bound as an argument so quotes in it stay literal
			selection += " AND nome like ?";
			selectionArgs = new String[] {"%" + stripped + "%"};
		}
		
		// Also replaces the field, which onDestroy closes. Filtering runs this on a worker thread,
		// so onListItemClick reads the adapter's cursor instead.
		cursor = db.query("empresas", PROJECTION, selection, selectionArgs, null, null, "nome ASC");
		return cursor;
	}
    
    private String chosenCityName(long id) {
    	// This takes the first matching row; the getString below assumes the city id exists in
    	// cidades.
    	Cursor cursor = db.query("cidades", new String[]{"_id", "nome"}, "_id = " + id, null, null, null, "nome ASC");
    	cursor.moveToFirst();
		String nome = cursor.getString(cursor.getColumnIndexOrThrow("nome"));
		cursor.close();
		return nome;
    }
    
    private int numberOfCities() {
    	// Only the row count matters, so only _id is fetched.
    	Cursor cursor = db.query("cidades", new String[]{"_id"}, null, null, null, null, null);
    	int count = cursor.getCount();
    	cursor.close();
    	return count;
    }
	
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
    	// The position indexes the adapter's current cursor, which after filtering is the filtered
    	// one, so the click value read matches the row shown.
    	Cursor cursor = mAdapter.getCursor();
    	cursor.moveToPosition(position);
    	int empresa_click = cursor.getInt(cursor.getColumnIndexOrThrow("click"));
    	
    	// Click rows open the detail screen with the row's _id. Other rows dial the number already
    	// shown in the row, since EmpresaListAdapter fills the phone field only for those rows.
    	if(EmpresasContract.EMPRESA_CLICK == empresa_click) { 
    		Intent i = new Intent(this, EmpresaActivity.class);
    		i.putExtra("_id", id);
    		startActivityForResult(i, ACTIVITY_EMPRESA);
    	} else {
        	TextView telefoneView = (TextView) v.findViewById(R.id.empresa_telefone);
        	
        	Intent callIntent = new Intent(Intent.ACTION_DIAL);
        	callIntent.setData(Uri.parse("tel:" + telefoneView.getText()));
    		startActivity(callIntent);
    	}
    }

    @Override
    protected void onDestroy() {
		db.close();
		cursor.close();
    	
    	super.onDestroy();
    }
    
    private void setupSearchButton() {
        ImageButton btn = (ImageButton) findViewById(R.id.searchButton);
        
        btn.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			EditText editText = (EditText) findViewById(R.id.search_box);

    			// Showing the box focuses it and asks for the soft keyboard; hiding it closes the
    			// keyboard through the box's window token. Hiding leaves the text in place, so the
    			// current filter stays applied.
    			if(editText.getVisibility() == View.GONE) {
    				editText.setVisibility(View.VISIBLE);
    				editText.requestFocus();
    				InputMethodManager imm = (InputMethodManager)getSystemService(
    			      Context.INPUT_METHOD_SERVICE);
    				imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    				
    			} else {
					editText.setVisibility(View.GONE);
	    			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	    	        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    			}
    		}
    	});
    }
    
    private void setupSettingsButton() {
        ImageButton btn = (ImageButton) findViewById(R.id.settingsButton);
        final EmpresaListActivity activity = this;

        btn.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			// Choosing a city in that list starts a new EmpresaListActivity rather than
    			// returning a result to this one.
    			Intent i = new Intent(activity, CidadeListActivity.class);
				startActivityForResult(i, ACTIVITY_EMPRESA);
    		}
    	});
    }
    
    private void setupBottomBar() {
        Button btn = (Button) findViewById(R.id.bottomBar);
        
        btn.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
				Intent siteIntent = new Intent(Intent.ACTION_VIEW);
				siteIntent.setData(Uri.parse("http://www.syraren.net"));
				startActivity(siteIntent);
    		}
    	});
    }
}
