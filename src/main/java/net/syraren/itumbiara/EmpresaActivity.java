/*
 * Shows one row of the empresas table, picked by the "_id" long extra, with its name, its phone
 * and four action buttons. onCreate reads the row once, and setupData copies the contact columns
 * into the string fields. Each setup method then either disables its button when its field is
 * empty or wires the button to dial, compose mail or open a page. The click handlers read those
 * fields later, so setupData must run before the buttons are set up.
 */
package net.syraren.itumbiara;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import net.syraren.itumbiara.db.DataBaseHelper;

public class EmpresaActivity extends Activity {
	SQLiteDatabase db;
	DataBaseHelper dbHelper;
	private int id;
	
	static final String[] PROJECTION = {"_id", "cidade_id", "nome", "telefone", "click", "site", "email", "facebook"};

	String phone = "";
	String mail = "";
	String web = "";
	String facebook = "";
	
    String fc = "<<>>zx$#";

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.empresa_activity);
		
		// EmpresaListActivity sends the row id as a long; it is narrowed to int here for the query
		// text.
		id = (int)getIntent().getExtras().getLong("_id");

		dbHelper = new DataBaseHelper(getBaseContext());
		db = dbHelper.getReadableDatabase();
				
		Cursor cursor = db.query("empresas", PROJECTION, "_id = " + id, null, null, null, "nome ASC");
    	// This moves to the single row matching the id; the reads below assume that row exists.
    	cursor.moveToFirst();
		
		//Update the view
    	TextView empresaView = (TextView) findViewById(R.id.empresa_nome);
        empresaView.setText(cursor.getString(cursor.getColumnIndexOrThrow("nome")));
        
        setupData(cursor);
        setupPhoneButton();
        setupMailButton();
        setupFacebookButton();
        setupWebButton();
        
        cursor.close();
        db.close();
    }
    
    public void setupData(Cursor cursor) {
        phone = cursor.getString(cursor.getColumnIndexOrThrow("telefone"));
        mail = cursor.getString(cursor.getColumnIndexOrThrow("email"));
        web = cursor.getString(cursor.getColumnIndexOrThrow("site"));
        facebook = cursor.getString(cursor.getColumnIndexOrThrow("facebook"));
    }

    private void setupPhoneButton() {
        ImageButton btn = (ImageButton) findViewById(R.id.button_phone);
        TextView label = (TextView) findViewById(R.id.empresa_telefone);
        
        // An empty phone clears the label and leaves the button disabled with no listener;
        // otherwise the same number is shown and used for the dial URI.
        if(phone.equals("")) {
        	label.setText("");
        	btn.setEnabled(false);
        } else {        
        	label.setText(phone);
        	btn.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {
        			// ACTION_DIAL opens the dialer with the number filled in and leaves placing
        			// the call to the user.
        			Intent callIntent = new Intent(Intent.ACTION_DIAL);
                	callIntent.setData(Uri.parse("tel:" + phone));
    				startActivity(callIntent);
        		}
	    	});
        }
    }

    private void setupMailButton() {
        ImageButton btn = (ImageButton) findViewById(R.id.button_mail);

        if(mail.equals("")) {
        	btn.setEnabled(false);
        } else {        
        	btn.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {
    				Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
    				// fromParts builds the mailto URI from the raw address and encodes it, so the
    				// address needs no manual escaping.
    				emailIntent.setData(Uri.fromParts("mailto", mail, null));
    				startActivity(emailIntent);
        		}
	    	});
        }
    }

    private void setupFacebookButton() {
        ImageButton btn = (ImageButton) findViewById(R.id.button_facebook);
        
        if(facebook.equals("")) {
        	btn.setEnabled(false);
        } else {        
        	btn.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {
    				Intent siteIntent = new Intent(Intent.ACTION_VIEW);
    				siteIntent.setData(Uri.parse(cleanedUrl(facebook)));
    				startActivity(siteIntent);
        		}
	    	});
        }
    }

    private void setupWebButton() {
        ImageButton btn = (ImageButton) findViewById(R.id.button_web);
        
        if(web.equals("")) {
        	btn.setEnabled(false);
        } else {        
        	btn.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {
    				Intent siteIntent = new Intent(Intent.ACTION_VIEW);
    				siteIntent.setData(Uri.parse(cleanedUrl(web)));
    				startActivity(siteIntent);
        		}
	    	});
        }
    }
    
    private String cleanedUrl(String url) {
    	if(!url.startsWith("https://") && !url.startsWith("http://") && !url.startsWith("fb://")) {
    		return "http://" + url;    		
    	} else {
    		return url;
    	}
    }
}
