/*
 * Shows the loading layout, starts LoadService to choose the first list screen, and closes at
 * once; the service keeps running after this activity has finished.
 */
package net.syraren.itumbiara;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher screen. LoadService picks the first list, and this activity finishes so that Back
 * does not return to it.
 */
public class LoadActivity extends Activity {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_load);

		startService(new Intent(this, LoadService.class));
		finish();
	}
}
