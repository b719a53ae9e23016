/*
 * Fetches a list of other apps from a remote endpoint, shows them in a grid and offers to open the
 * tapped one in the Play Store. onCreate checks connectivity and either starts AdDataFetch or
 * shows a toast. On a background thread, the fetch posts this package's name, parses the JSON
 * reply into AdData items and stores them in AdData's static list. onPostExecute then builds a
 * GridAdAdapter, which reads that static list once when it is constructed. Taps look up the same
 * static list by position and show a confirmation dialog before opening the store.
 */
package dark.world.status.motivational;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab2 extends Activity implements OnItemClickListener {

	GridView giftgrid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab2);

		giftgrid = findViewById(R.id.giftgride);

		giftgrid.setOnItemClickListener(this);

		if (isOnline()) {
			new AdDataFetch().execute();
		} else {
			Toast.makeText(getApplicationContext(),
					"Please Check Internet Connection..!!",
					Toast.LENGTH_LONG).show();
		}

	}

	private boolean isOnline() {
		ConnectivityManager connectivityManager 
		= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	public void getAdData(){
		// A fresh list is filled and published, so earlier entries are replaced rather than added
		// to.
		ArrayList<AdData> arrAd = new ArrayList<Tab2.AdData>();
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(Jon.AD_GIFT);
		try {
			// Only the "pid" field is sent; the capacity of 3 is just an initial size.
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
			nameValuePairs.add(new BasicNameValuePair("pid",getApplicationContext().getPackageName()));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			String result = EntityUtils.toString(entity);


			JSONObject jsonObject = new JSONObject(result);
			// When success is not 1, or app_list is empty, setArrAdData is never called. The grid
			// then shows whatever the static list already held, which is empty at first.
			if(jsonObject.getInt("success")==1){
				JSONArray jsonArray = jsonObject.getJSONArray("app_list");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject arrObj = jsonArray.getJSONObject(i);

					String app_name = arrObj.getString("app_name");
					String package_name = arrObj.getString("package_name");
					String app_icon = arrObj.getString("icon_url");

					Log.i("app_name", app_name);
					Log.i("app_icon", app_icon);

					AdData adData = new AdData();
					adData.setApp_name(app_name);
					adData.setPackage_name(package_name);
					adData.setApp_icon(app_icon);

					arrAd.add(adData);

					// The list is published inside the loop, so a JSONException on a later item
					// still leaves the items parsed before it in the static list.
					AdData.setArrAdData(arrAd);
				}
			}
		} catch (ClientProtocolException e) {
			// failures leave the current list unchanged
		} catch (IOException e) {
		} catch (JSONException e) {
		}
	}

	public void showAd(){
		GridAdAdapter adAdapter = new GridAdAdapter(getApplicationContext()); 
		giftgrid.setAdapter(adAdapter);
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
		// The position indexes the static list directly. This lines up with the grid because the
		// adapter was built from that same list.
		goToPlaystore(AdData.getArrAdData().get(pos).getApp_name(), AdData.getArrAdData().get(pos).getPackage_name());
	}

	public static class GridAdAdapter extends BaseAdapter{

		Context context;
		/**
		 * The list is captured once at construction, so the adapter must be created after the
		 * fetch has published its list, as showAd does from onPostExecute.
		 */
		ArrayList<AdData> adData = AdData.getArrAdData();
		ScaleAnimation anim;

		LayoutInflater inflater;

		public GridAdAdapter(Context applicationContext)
		{
			this.context = applicationContext; 
			this.inflater = (LayoutInflater)
					context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {

			return adData.size();
		}

		@Override
		public Object getItem(int arg0) {

			// Returns the position rather than an AdData; onItemClick reads items from the static
			// list instead.
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder RecordHolder;
			View vi = convertView;
			// Recycled rows reuse their ViewHolder, so inflation, view lookups and starting the
			// pulse animation happen only for new rows.
			if (convertView == null) 

			{
				vi = inflater.inflate(R.layout.raw_gift, null);
				RecordHolder = new ViewHolder();
				RecordHolder.app_img = vi.findViewById(R.id.appicon);
				RecordHolder.app_name = vi.findViewById(R.id.app_name);
				Animation pulse = AnimationUtils.loadAnimation(vi.getContext(), R.anim.pulse);
				RecordHolder.app_img.startAnimation(pulse);
				pulse.setRepeatCount(Animation.INFINITE);
				pulse.setRepeatMode(Animation.REVERSE);

				vi.setTag(RecordHolder);

			} else
			{
				RecordHolder = (ViewHolder) vi.getTag();

			}
			// Picasso loads the icon URL into the image on every bind, so a recycled row gets the
			// icon for its new position.
			Picasso.with(context).load(adData.get(position).getApp_icon()).into(RecordHolder.app_img);
			RecordHolder.app_name.setText(adData.get(position).getApp_name());

			return vi;
		}

		public static class ViewHolder {
			public ImageView app_img;
			public TextView app_name;
		}

	}

	public static class AdData{

		String app_name = "";
		String package_name = "";
		String app_icon = "";

		public String getApp_name() {
			return app_name;
		}
		public void setApp_name(String app_name) {
			this.app_name = app_name;
		}
		public String getPackage_name() {
			return package_name;
		}
		public void setPackage_name(String package_name) {
			this.package_name = package_name;
		}
		public String getApp_icon() {
			return app_icon;
		}
		public void setApp_icon(String app_icon) {
			this.app_icon = app_icon;
		}

		/**
		 * Starts empty, so the grid and onItemClick work on an empty list until a fetch publishes
		 * items.
		 */
		public static ArrayList<AdData> arrAdData = new ArrayList<AdData>();

		public static ArrayList<AdData> getArrAdData() {
			return arrAdData;
		}
		public static void setArrAdData(ArrayList<AdData> arrAdData) {
			AdData.arrAdData = arrAdData;
		}

	}

	/**
	 * The dialog can't be dismissed by back or an outside touch; only Yes or No closes it.
	 */
	private void goToPlaystore(String appname, final String packagename)
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Tab2.this);
		alertDialogBuilder.setTitle(appname);
		alertDialogBuilder.setCancelable(false);
		alertDialogBuilder
		.setMessage("Are you sure, you want to open "+appname+" in Play Store?")
		.setCancelable(false)
		.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				dialog.dismiss();
				// The market: URI opens the Play Store app. If no activity handles it, the
				// ActivityNotFoundException branch opens the web page for the same package
				// instead.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, 
							Uri.parse("market://details?id="+packagename)));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, 
							Uri.parse("http://play.google.com/store/apps/details?id="+packagename)));
				}
			}
		})

		.setNegativeButton("No",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				dialog.dismiss();
			}
		});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	private class AdDataFetch extends AsyncTask<Void, Void, Void>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();


		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Runs the blocking HTTP request off the UI thread. onPostExecute then runs on the UI
			// thread, where setting the GridView's adapter is allowed.
			getAdData();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			showAd();
		}
	}
}
