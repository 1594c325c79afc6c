/*
 * Builds the app's SQLite database the first time it is opened. onCreate makes the "cidades"
 * table, then the "empresas" table, whose cidade_id refers to a city, and fills both from bundled
 * asset files, cities first. onUpgrade does nothing, so at version 1 the tables are built and
 * loaded once and the rows stay between opens. The stored context is only used by load, to reach
 * the assets.
 */
package net.syraren.itumbiara.db;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.syraren.itumbiara.db.contracts.CidadesContract;
import net.syraren.itumbiara.db.contracts.EmpresasContract;

/**
 * Creates "cidades" and "empresas" on first open and fills them from the tab-separated files of
 * the same names in assets, whose first line names the columns.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "itumbiara.db";
	private static final int DATABASE_VERSION = 1;

	/**
	 * Kept so that load, which runs inside onCreate, can open the asset files.
	 */
	private Context context;

	public DataBaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + CidadesContract.Data.TABLE_NAME + " ("
				+ CidadesContract.Data.ID + " INTEGER PRIMARY KEY, "
				+ CidadesContract.Data.NOME + " TEXT NOT NULL, "
				+ CidadesContract.Data.ESTADO + " TEXT NOT NULL)");
		db.execSQL("CREATE TABLE " + EmpresasContract.Data.TABLE_NAME + " ("
				+ EmpresasContract.Data.ID + " INTEGER PRIMARY KEY, "
				+ EmpresasContract.Data.NOME + " TEXT NOT NULL, "
				+ EmpresasContract.Data.TELEFONE + " TEXT NOT NULL, "
				+ EmpresasContract.Data.EMAIL + " TEXT NOT NULL, "
				+ EmpresasContract.Data.SITE + " TEXT NOT NULL, "
				+ EmpresasContract.Data.FACEBOOK + " TEXT NOT NULL, "
				+ EmpresasContract.Data.CIDADE_ID + " INTEGER NOT NULL REFERENCES "
				+ CidadesContract.Data.TABLE_NAME + "(" + CidadesContract.Data.ID + "), "
				+ EmpresasContract.Data.CLICK + " INTEGER NOT NULL)");

		// Cities are loaded before companies because every company row names a city through
		// cidade_id.
		load(db, CidadesContract.Data.TABLE_NAME);
		load(db, EmpresasContract.Data.TABLE_NAME);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Every value is bound as it is read; an empty field is stored as '' and never as NULL.
	 */
	private void load(SQLiteDatabase db, String table) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open(table + ".tsv"), "UTF-8"));
			// The header line supplies the column names. The limit -1 keeps trailing empty fields,
			// so a line ending in a tab still gives one field per column.
			String[] columns = reader.readLine().split("\t", -1);
			String line;
			while((line = reader.readLine()) != null) {
				String[] fields = line.split("\t", -1);
				ContentValues values = new ContentValues();
				for(int i = 0; i < columns.length; i++) {
					// Each field is paired with the header column at the same index. A line with
					// fewer fields than the header throws ArrayIndexOutOfBoundsException, and any
					// extra fields are ignored.
					values.put(columns[i], fields[i]);
				}
				// insertOrThrow raises an SQLException on a rejected row, such as a duplicate _id,
				// and that ends onCreate.
				db.insertOrThrow(table, null, values);
			}
			reader.close();
		} catch(IOException e) {
			// onCreate cannot throw checked exceptions, so a missing or unreadable file is
			// rethrown unchecked, with the file name in the message.
			throw new RuntimeException("Cannot read " + table + ".tsv", e);
		}
	}
}
