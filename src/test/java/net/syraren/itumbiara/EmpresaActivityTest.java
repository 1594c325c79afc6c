/*
 * Tests the company detail screen. Each case writes its own rows through TestData, opens
 * EmpresaActivity with the company's "_id" extra, reads the shown texts and clicks the contact
 * buttons. It then checks the Intent each click started.
 */
package net.syraren.itumbiara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmpresaActivityTest {

	private static EmpresaActivity empresa(long id) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), EmpresaActivity.class);
		i.putExtra("_id", id);
		// setup() runs the activity through create, start and resume, so its views are filled
		// before the test reads them.
		return Robolectric.buildActivity(EmpresaActivity.class, i).setup().get();
	}

	private static String text(EmpresaActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Clicks the button and returns the action and address of what it opened. */
	private static String open(EmpresaActivity activity, int button) {
		activity.findViewById(button).performClick();
		// getNextStartedActivity removes the Intent it returns, or gives null when nothing was
		// started, so each call sees only the effect of this click.
		Intent opened = shadowOf(activity).getNextStartedActivity();
		// For example, the phone button of company 5 yields "android.intent.action.DIAL tel:64
		// 3431".
		return opened == null ? null : opened.getAction() + " " + opened.getScheme() + ":"
				+ opened.getData().getSchemeSpecificPart();
	}

	@Test
	public void buttonsOpenTheFilledContactsAndEmptyOnesAreDisabled() {
		new TestData().cidade(1, "Itumbiara")
				.empresa(5, 1, "Padaria", "64 3431", 1, "p@example.com", "www.example.com", "fb://page/5")
				.empresa(6, 1, "Loja", "", 1, "", "", "https://facebook.com/loja")
				.empresa(7, 1, "Bar", "1", 1, "", "http://bar.example.com", "");

		EmpresaActivity activity = empresa(5);
		assertEquals("Padaria", text(activity, R.id.empresa_nome));
		assertEquals("64 3431", text(activity, R.id.empresa_telefone));
		assertEquals(Intent.ACTION_DIAL + " tel:64 3431", open(activity, R.id.button_phone));
		assertEquals(Intent.ACTION_SENDTO + " mailto:p@example.com", open(activity, R.id.button_mail));
		assertEquals(Intent.ACTION_VIEW + " http://www.example.com", open(activity, R.id.button_web));
		assertEquals(Intent.ACTION_VIEW + " fb://page/5", open(activity, R.id.button_facebook));

		activity = empresa(6);
		assertEquals("", text(activity, R.id.empresa_telefone));
		// Company 6 has an empty phone, email and site, so those three buttons are disabled and
		// clicking them starts nothing.
		for(int button : new int[] {R.id.button_phone, R.id.button_mail, R.id.button_web}) {
			assertFalse(activity.findViewById(button).isEnabled());
			assertNull(open(activity, button));
		}
		// The Facebook button stays usable whenever its own address is filled, whatever the other
		// contacts hold.
		assertEquals(Intent.ACTION_VIEW + " https://facebook.com/loja", open(activity, R.id.button_facebook));

		assertEquals(Intent.ACTION_VIEW + " http://bar.example.com", open(empresa(7), R.id.button_web));
	}
}
