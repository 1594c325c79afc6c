/*
 * Checks that a fresh database built by DataBaseHelper from the shipped files holds two cities and
 * five companies with the expected values.
 */
package net.syraren.itumbiara.db;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

	@Test
	public void freshDatabaseHoldsTheShippedDirectory() {
		SQLiteDatabase db = new DataBaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();

		Cursor cidades = db.rawQuery("SELECT _id, nome, estado FROM cidades ORDER BY _id", null);
		assertEquals(2, cidades.getCount());
		cidades.moveToFirst();
		// The first city by _id must be 1, named Itumbiara, in GO.
		assertEquals("1 Itumbiara GO", cidades.getLong(0) + " " + cidades.getString(1) + " " + cidades.getString(2));

		Cursor empresas = db.rawQuery("SELECT nome, telefone, email, site, facebook, cidade_id, click"
				+ " FROM empresas WHERE _id = 2", null);
		empresas.moveToFirst();
		// Company 2 has empty email, site and Facebook fields. They read back as "" and give
		// "||||"; a NULL would have joined as the text "null".
		assertEquals("Farmácia Modelo|(64) 0000-0002||||1|0", String.join("|", empresas.getString(0),
				empresas.getString(1), empresas.getString(2), empresas.getString(3), empresas.getString(4),
				empresas.getString(5), empresas.getString(6)));
		assertEquals(5, db.rawQuery("SELECT * FROM empresas", null).getCount());
		// Three of the five shipped companies have click = 1, stored as an integer.
		assertEquals(3, db.rawQuery("SELECT * FROM empresas WHERE click = 1", null).getCount());
		db.close();
	}
}
