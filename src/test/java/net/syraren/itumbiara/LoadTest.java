/*
 * Tests the launch path. The launcher entry is LoadActivity, which starts LoadService and
 * finishes. The service then opens either the city list or one city's company list. A saved city
 * or a database with a single city leads straight to that city's companies.
 */
package net.syraren.itumbiara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** Runs LoadService as LoadActivity starts it and returns the activity it opens. */
	private Intent runService(Intent service) {
		// Drives the service the way the system would: create, then startCommand with flags 0 and
		// startId 1.
		Robolectric.buildService(LoadService.class, service).create().startCommand(0, 1);
		// The service starts its activity from the application context, so the Intent is recorded
		// on the application's shadow and not on any activity.
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void launcherStartsLoadServiceThroughLoadActivity() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(LoadActivity.class.getName(), launch.getComponent().getClassName());

		LoadActivity activity = Robolectric.buildActivity(LoadActivity.class, launch).setup().get();
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(LoadService.class.getName(), service.getComponent().getClassName());
		assertTrue(activity.isFinishing());

		// The shipped database has two cities, so the user picks one.
		Intent opened = runService(service);
		assertEquals(CidadeListActivity.class.getName(), opened.getComponent().getClassName());
		// An activity started from a service has no calling task, so it needs
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void loadServiceOpensTheSavedOrTheOnlyCity() {
		Intent service = new Intent(app, LoadService.class);
		// The shipped database has two cities, so only the saved choice of 2 explains going
		// straight to a company list.
		app.getSharedPreferences(CidadeListActivity.PREFS_NAME, 0).edit()
				.putLong(CidadeListActivity.CHOSEN_CITY_KEY, 2).commit();
		Intent opened = runService(service);
		assertEquals(EmpresaListActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(2, opened.getLongExtra("cidade_id", -1));

		// The saved choice is cleared and a single city with _id 7 is left, so the service opens
		// city 7 without asking.
		app.getSharedPreferences(CidadeListActivity.PREFS_NAME, 0).edit().clear().commit();
		new TestData().cidade(7, "Única");
		opened = runService(service);
		assertEquals(EmpresaListActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(7, opened.getLongExtra("cidade_id", -1));
	}
}
