/*
 * Shows a list of status texts read from a bundled SQLite database and opens lastactivity for the
 * tapped row. onCreate starts the ad SDK. fill_category then loads rows from the table that
 * Jon.language picks into First_array objects, passes them to the list adapter and stores them in
 * First_array's static list. A tap passes the row position as the "pos" extra, and shows an
 * interstitial first when a network is up.
 */
package dark.world.status.motivational;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdDisplayListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.IOException;
import java.util.ArrayList;

public class Tab1 extends Activity{
	SQLiteDatabase myDB;
	Cursor curser;
	ListView listView;
	String strName;
	TextView txt;
	private StartAppAd startAppAd = new StartAppAd(this);

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab1);

		StartAppSDK.init(this, Jon.DEV_ID, Jon.AD_APP_ID, true);

		// The ad is shown and then another is loaded, so the later showAd call in the click
		// handler can use a fresh ad.
		startAppAd.showAd();
		startAppAd.loadAd();

		listView = findViewById(R.id.listView1);
		fill_category();

		listView.setOnItemClickListener(new OnItemClickListener(){


			public void onItemClick(AdapterView<?> arg0, View view, final int pos,
					long arg3) {

				// Offline, the ad step is skipped and the row opens at once; online, the row opens
				// only from the ad callbacks below.
				if(isNetworkAvailable()){

					startAppAd.showAd(new AdDisplayListener() {


						@Override
						public void adNotDisplayed(Ad arg0) {

							Intent i = new Intent(Tab1.this, lastactivity.class);
							i.putExtra("pos", pos);
							startActivity(i);
						}

						@Override
						public void adHidden(Ad arg0) {
							Intent i = new Intent(Tab1.this, lastactivity.class);
							i.putExtra("pos", pos);
							startActivity(i);
						}

						@Override
						public void adDisplayed(Ad arg0) {

						}

						@Override
						public void adClicked(Ad arg0) {

						}
					});

				}else{

					Intent i = new Intent(Tab1.this, lastactivity.class);
					i.putExtra("pos", pos);
					startActivity(i);

				}
			}
		});

	}

	private boolean isNetworkAvailable() {
		ConnectivityManager cm =
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, hence the null check before
		// isConnected.
		return activeNetwork != null &&
				activeNetwork.isConnected();

	}

	private void fill_category() {

		System.out.println("yy");
		DataBaseHelper myDbHelper;
		myDbHelper = new DataBaseHelper(this);
		// An IOException from createDataBase is only printed. The helper is closed in either case
		// before openDataBase reopens it.
		try {
			myDbHelper.createDataBase();
			System.out.println("tt");
		} 
		catch (IOException e) {
			e.printStackTrace();
		} 
		finally {
			myDbHelper.close();
		}
		try {
			myDB = myDbHelper.openDataBase();
			ArrayList<First_array> arrlist = new ArrayList<First_array>();

            // matches is a whole-string regex match, so the value must be exactly "hindi" or
            // "english". Any other value, including the empty default, leaves the list empty.
            if(Jon.language.matches("hindi")){

          	Cursor c = myDB.rawQuery("select * from motivation0", null);

          	// The cursor starts before the first row, so moveToFirst is needed before the
          	// do-while. The count check keeps an empty table from reading a row that isn't there.
          	if (c.getCount() > 0) {

          		c.moveToFirst();

          		do {

          			int id = c.getInt(c.getColumnIndex("_id"));                    

          			strName = c.getString(c.getColumnIndex("name"));  
          			System.out.println(id);
          			System.out.println(strName);

          			First_array d = new First_array();

          			d.setrowid(id);
          			d.setname(strName);

          			arrlist.add(d);

          		} while (c.moveToNext());
          	}
          	c.close();
            }else if(Jon.language.matches("english")){

            	Cursor c = myDB.rawQuery("select * from motivational_status", null);

              	if (c.getCount() > 0) {

              		c.moveToFirst();

              		do {
              			int id = c.getInt(c.getColumnIndex("_id"));                    
              			strName = c.getString(c.getColumnIndex("name"));  

              			First_array d = new First_array();
              			d.setrowid(id);
              			d.setname(strName);
              			
              			arrlist.add(d);

              		} while (c.moveToNext());
              	}
              	c.close();
               
            }

			FirstAdapter adapter = new FirstAdapter(Tab1.this, arrlist);


			// The adapter and the static field share the same list object, so a ListView position
			// is also an index into First_array.getArr().
			First_array.setArr(arrlist);

			listView.setAdapter(adapter);
			myDB.close();

		} catch (SQLException sqle) {

			throw sqle;
		}

	}
	public void onBackPressed() {
		startAppAd.onBackPressed();
		finish();
		super.onBackPressed();
	}

	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}
}
