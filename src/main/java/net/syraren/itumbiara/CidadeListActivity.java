/*
 * Lists every row of the cidades table by name; tapping one stores its _id in private preferences
 * and opens EmpresaListActivity for that city. LoadService reads the stored id on later launches
 * to skip this screen.
 */
package net.syraren.itumbiara;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import net.syraren.itumbiara.db.DataBaseHelper;

public class CidadeListActivity extends ListActivity {
	/**
	 * LoadService reads this same file and key, and a missing key reads back there as -1.
	 */
	public static final String PREFS_NAME = "clickPreferences";
	public static final String CHOSEN_CITY_KEY = "chosen_city";
	
	private final static int ACTIVITY_EMPRESA_LIST = 0;
	
	SQLiteDatabase db;
	DataBaseHelper dbHelper;
	Cursor cursor;
	SimpleCursorAdapter mAdapter;
	
	static final String[] PROJECTION = {"_id", "nome", "estado"};
	

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cidade_list_activity);
        
		dbHelper = new DataBaseHelper(getBaseContext());
		db = dbHelper.getReadableDatabase();
		
		// The _id column is what SimpleCursorAdapter needs, and it arrives as the id argument of
		// onListItemClick.
		cursor = db.query("cidades", PROJECTION, "", null, null, null, "nome ASC");
				
		String[] from = {"nome"};
        int[] to = {R.id.cidade_name};
        SimpleCursorAdapter mAdapter =
        	new SimpleCursorAdapter(this, R.layout.cidade_list_item, cursor, from, to);
        setListAdapter(mAdapter);
		
		db.close();
    }
    
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) { 
		Intent i = new Intent(this, EmpresaListActivity.class);
		// EmpresaListActivity reads this key with getLong, so the id must stay a long.
		i.putExtra("cidade_id", id);
    	// The choice is saved before the next screen starts, so it persists even if the user never
    	// comes back here.
    	updateChosenCity(id);
		startActivityForResult(i, ACTIVITY_EMPRESA_LIST);
    }

    @Override
    protected void onDestroy() {
		db.close();
		cursor.close();
		
    	super.onDestroy();
    }
    
    private void updateChosenCity(long city_id) {
    	SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putLong(CHOSEN_CITY_KEY, city_id);
    	editor.commit();
    }
}
