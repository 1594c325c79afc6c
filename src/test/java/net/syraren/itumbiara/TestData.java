/*
 * Opens the app database through DataBaseHelper, which builds and fills it from the shipped files
 * on first open. It then empties both tables so that a test sees only the rows it adds. Each
 * insert method returns this, so calls chain.
 */
package net.syraren.itumbiara;

import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import net.syraren.itumbiara.db.DataBaseHelper;

/** Replaces the shipped rows of the app's database with a test's own. */
class TestData {
	private final SQLiteDatabase db;

	TestData() {
		db = new DataBaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		// Companies are deleted before cities because their cidade_id refers to cidades.
		db.delete("empresas", null, null);
		db.delete("cidades", null, null);
	}

	TestData cidade(long id, String nome) {
		// estado is NOT NULL, so every test city gets the fixed value 'GO'.
		db.execSQL("INSERT INTO cidades (_id, nome, estado) VALUES (?, ?, 'GO')", new Object[] {id, nome});
		return this;
	}

	TestData empresa(long id, long cidade, String nome, String telefone, int click,
			String email, String site, String facebook) {
		db.execSQL("INSERT INTO empresas (_id, cidade_id, nome, telefone, click, email, site, facebook)"
				+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] {id, cidade, nome, telefone, click, email, site, facebook});
		return this;
	}

	TestData empresa(long id, long cidade, String nome, String telefone, int click) {
		// Empty strings fill the NOT NULL email, site and facebook columns.
		return empresa(id, cidade, nome, telefone, click, "", "", "");
	}
}
