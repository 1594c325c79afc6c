/*
 * Started service that only picks the first screen. It opens the company list for a saved or sole
 * city, otherwise the city list. It then returns START_NOT_STICKY, so the system does not recreate
 * it after killing it.
 */
package net.syraren.itumbiara;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;

import net.syraren.itumbiara.db.DataBaseHelper;

public class LoadService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent i = new Intent();
        // A service has no task of its own, so starting an activity from it needs this flag.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        long chosenCity = restoreChosenCity();
        if(chosenCity == -1) {
        	i.setClass(this, CidadeListActivity.class);
        } else {
        	i.setClass(this, EmpresaListActivity.class);
        	i.putExtra("cidade_id", chosenCity);
        }
        getApplication().startActivity(i);
        
        return Service.START_NOT_STICKY;
    }

    private long restoreChosenCity() {
    	SharedPreferences settings = getSharedPreferences(CidadeListActivity.PREFS_NAME, MODE_PRIVATE);
    	long chosen_city = settings.getLong(CidadeListActivity.CHOSEN_CITY_KEY, -1);
    	
    	// With no saved choice, a database holding exactly one city supplies that city's id, which
    	// is not written back to preferences. Zero or several cities leave -1, which leads to the
    	// city list.
    	if(chosen_city == -1) {
    		DataBaseHelper dbHelper = new DataBaseHelper(getBaseContext());
    		SQLiteDatabase db = dbHelper.getReadableDatabase();
    		
    		Cursor cursor = db.query("cidades", new String[]{"_id"}, "", null, null, null, null);
    		if(cursor.getCount() == 1) {
    			cursor.moveToFirst();
    			chosen_city = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
    		}
    		cursor.close();
    		dbHelper.close();
    	}

    	return chosen_city;
    }
}
