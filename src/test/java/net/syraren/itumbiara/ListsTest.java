/*
 * Tests the city list and the company list screens under Robolectric. Each test writes its own
 * cities and companies through TestData, builds the activity with a "cidade_id" extra when needed,
 * and forces the ListView to create its rows before reading them. Helpers turn the visible rows
 * into one string such as "Açougue Bom;Joe's Bar 333;". They also drive the search box, waiting
 * until the filter's results reach the list. Intents that rows and buttons start are read back
 * from the activity's shadow.
 */
package net.syraren.itumbiara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

	private static EmpresaListActivity empresaList(long cidade) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), EmpresaListActivity.class);
		i.putExtra("cidade_id", cidade);
		return Robolectric.buildActivity(EmpresaListActivity.class, i).setup().get();
	}

	private static ListView list(android.app.Activity activity) {
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		// populateItems makes the ListView create its child rows so that getChildAt returns them;
		// without it the list has no children to read.
		shadowOf(list).populateItems();
		return list;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Names in the list, the phone after each non-click row's name. */
	private static String rows(ListView list) {
		StringBuilder s = new StringBuilder();
		for(int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			s.append(text(row, R.id.empresa_nome));
			// Rows for companies with click = 0 use a layout holding not_empresa_click and a
			// phone, which is appended. Rows with click = 1 must hold empresa_click and show only
			// the name.
			if(row.findViewById(R.id.not_empresa_click) != null) {
				s.append(" ").append(text(row, R.id.empresa_telefone));
			} else {
				assertNotNull(row.findViewById(R.id.empresa_click));
			}
			s.append(";");
		}
		return s.toString();
	}

	/** Types into the search box and waits for the filter to hand its rows back to the list. */
	private static String search(EmpresaListActivity activity, String text, String expected) throws Exception {
		((EditText) activity.findViewById(R.id.search_box)).setText(text);
		ListView list = list(activity);
		// The filter hands its rows back through the main looper, so each pass sleeps 10 ms, idles
		// the looper and rebuilds the rows, for up to 500 tries (about 5 s). The last rows are
		// returned even without a match, so the assertion shows what the list held.
		for(int i = 0; i < 500 && !rows(list).equals(expected); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
			list = list(activity);
		}
		return rows(list);
	}

	private static TestData twoCities() {
		// Company 20 belongs to city 2 and must never appear in city 1's list. Only "Açougue Bom"
		// has click = 1.
		return new TestData().cidade(1, "Itumbiara").cidade(2, "Buriti Alegre")
				.empresa(10, 1, "Zebu Carnes", "111", 0)
				.empresa(11, 1, "Açougue Bom", "222", 1)
				.empresa(12, 1, "Joe's Bar", "333", 0)
				.empresa(20, 2, "Outra Cidade", "444", 0);
	}

	@Test
	public void cityListIsSortedAndOpensTheChosenCity() {
		new TestData().cidade(1, "Itumbiara").cidade(2, "Buriti Alegre");
		CidadeListActivity activity = Robolectric.buildActivity(CidadeListActivity.class).setup().get();
		ListView list = list(activity);
		// Buriti Alegre was inserted second but is shown first, so the list is ordered by name and
		// not by _id.
		assertEquals("Buriti Alegre", text(list.getChildAt(0), R.id.cidade_name));
		assertEquals("Itumbiara", text(list.getChildAt(1), R.id.cidade_name));

		shadowOf(list).performItemClick(0);
		// Clicking row 0, Buriti Alegre with _id 2, stores 2 under CHOSEN_CITY_KEY before opening
		// its company list.
		assertEquals(2, activity.getSharedPreferences(CidadeListActivity.PREFS_NAME, 0)
				.getLong(CidadeListActivity.CHOSEN_CITY_KEY, -1));
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(EmpresaListActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(2, opened.getLongExtra("cidade_id", -1));
	}

	@Test
	public void companyListShowsTheCityCompaniesByName() {
		twoCities();
		EmpresaListActivity activity = empresaList(1);
		assertEquals("Itumbiara", ((TextView) activity.findViewById(R.id.chosenCity)).getText().toString());
		// The companies are sorted by name: Açougue, Joe's, Zebu. Açougue Bom has click = 1, so
		// its phone is not shown.
		assertEquals("Açougue Bom;Joe's Bar 333;Zebu Carnes 111;", rows(list(activity)));
	}

	@Test
	public void searchBoxTogglesAndFiltersByPartOfTheName() throws Exception {
		twoCities();
		EmpresaListActivity activity = empresaList(1);
		View box = activity.findViewById(R.id.search_box);
		View button = activity.findViewById(R.id.searchButton);
		assertEquals(View.GONE, box.getVisibility());
		button.performClick();
		assertEquals(View.VISIBLE, box.getVisibility());
		button.performClick();
		assertEquals(View.GONE, box.getVisibility());

		// "Zebu Carnes" contains "ebu " but not " ebu", so the leading space of the search text is
		// ignored when matching.
		assertEquals("Zebu Carnes 111;", search(activity, " ebu ", "Zebu Carnes 111;"));
		// A lone apostrophe in the search text still matches by name, giving only Joe's Bar.
		assertEquals("Joe's Bar 333;", search(activity, "'", "Joe's Bar 333;"));
		String all = "Açougue Bom;Joe's Bar 333;Zebu Carnes 111;";
		// Text made only of spaces brings back every company of the city.
		assertEquals(all, search(activity, "  ", all));
	}

	@Test
	public void rowTapOpensTheCompanyOrDialsItsPhone() throws Exception {
		twoCities();
		EmpresaListActivity activity = empresaList(1);
		ListView list = list(activity);
		// Row 0 is Açougue Bom (_id 11, click 1), which opens EmpresaActivity. Row 2 is Zebu
		// Carnes (click 0), which dials 111 directly.
		shadowOf(list).performItemClick(0);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(EmpresaActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(11, opened.getLongExtra("_id", -1));

		shadowOf(list).performItemClick(2);
		opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, opened.getAction());
		assertEquals("tel:111", opened.getDataString());

		search(activity, "Joe", "Joe's Bar 333;");
		// After filtering, position 0 is the first row shown, Joe's Bar, so the tap dials 333 and
		// not the unfiltered row 0.
		shadowOf(list(activity)).performItemClick(0);
		assertEquals("tel:333", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void settingsButtonSwitchesCityOnlyWhenThereAreSeveral() {
		twoCities();
		EmpresaListActivity activity = empresaList(1);
		View settings = activity.findViewById(R.id.settingsButton);
		assertEquals(View.VISIBLE, settings.getVisibility());
		settings.performClick();
		assertEquals(CidadeListActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// A fresh TestData empties both tables and adds a single city, so a new company list hides
		// the settings button.
		new TestData().cidade(1, "Itumbiara");
		assertEquals(View.GONE, empresaList(1).findViewById(R.id.settingsButton).getVisibility());
	}

	@Test
	public void bottomBarOpensTheSite() {
		// No TestData is written here, because the bottom bar opens the same site whatever the
		// database holds.
		EmpresaListActivity activity = empresaList(1);
		activity.findViewById(R.id.bottomBar).performClick();
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://www.syraren.net", opened.getDataString());
	}
}
