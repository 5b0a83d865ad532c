/*
 * Background worker that downloads two JSON feeds, an app list and a company description, and
 * parses them into static fields read through the getters and VariablesSharer. It posts an update
 * notification when this app's entry in the list has a higher version code than the installed one.
 * The outcome goes back as arg1 of a Message sent to the Messenger found in the intent's extras.
 */
package brirofen.Project.IntegralIcon;

import android.app.Activity;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadService extends IntentService {

	private ParseJson mParseJson ;
	/**
	 * Stays RESULT_CANCELED unless both feeds parse and the version check finishes; it is sent to
	 * the caller as arg1.
	 */
	private int result = Activity.RESULT_CANCELED ;
	private NotificationManager notificationManager ;
	private Notification notification ;
	private String mApplicationMarketUrl ;
	private boolean mShowNotificationFlag ;
	/**
	 * Static, so the parsed data outlives the service and is read through the getters; parseApps
	 * replaces it on each run.
	 */
	public static Vector<AppsInformationClass> list ;
	public static CompanyDescriptionClass companyDescriptionClass ;
	public static Vector<News> mChannelsFromApi;

	public DownloadService() {
		super("Download service");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notification = new Notification(R.drawable.logo_new1,
				"new notofication", System.currentTimeMillis());

		list = new Vector<AppsInformationClass>() ;

		mParseJson = new ParseJson();

		Uri data = intent.getData();
		intent.getStringExtra("urlpath");
		data.getLastPathSegment();

		mChannelsFromApi = new Vector<News>() ;
		new FileManager(this);

		try {


			// Apps must be parsed first, because checkApplicationVersionCode reads the list that
			// parseApps fills.
			mParseJson.parseFile(2, "https://apps.vendor.example/Apps/Json/apps.json");
			mParseJson.parseFile(3, "https://apps.vendor.example/Apps/Json/description.json");
			checkApplicationVersionCode() ;
			result = Activity.RESULT_OK;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Return result using messenger object that was passed with the
		// intent
		Bundle extras = intent.getExtras();
		// Without extras no reply is sent; the Messenger must be stored under the key "MESSENGER".
		if (extras != null) {
			Messenger messenger = (Messenger) extras.get("MESSENGER");
			Message msg = Message.obtain();
			msg.arg1 = result;

			try {
				messenger.send(msg);
			} catch (android.os.RemoteException e1) {
				Log.w(getClass().getName(), "Exception sending message", e1);
			}
		}
	}

	public static CompanyDescriptionClass getDescription(){
		return companyDescriptionClass;
	}

	public static Vector<AppsInformationClass> getAppsInformation(){
		return list;
	}


	/**
	 * Joins the response lines with "\n". On a malformed URL or read error it prints the trace and
	 * returns whatever was read, possibly the empty string, never null.
	 */
	private static String downloadFile(String mUrl) {
		StringBuilder sb = new StringBuilder();
		URL url;

		try {
			url = new URL(mUrl);
			URLConnection yc = (URLConnection) FirebasePerfUrlConnection
					.instrument(url.openConnection());
			BufferedReader in = new BufferedReader(new InputStreamReader(
					yc.getInputStream()));
			String inputline;
			while ((inputline = in.readLine()) != null) {
				sb.append(inputline + "\n");
			}
			in.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();

		}
		return sb.toString();
	}

	private static class ParseJson {

		public ParseJson() {
		}
		/**
		 * Skips any text before the first "{", so "ok\n{"values":[]}" becomes "{"values":[]}".
		 * With no "{" at all, as for an empty download, indexOf gives -1 and substring throws,
		 * which is reported as a JSONException. Flags other than 2 and 3 parse nothing.
		 */
		public void parseFile(int flag,String url
		) throws JSONException {

			String jsonString = downloadFile(url);
			if (jsonString != null) {
				try {
					int index = jsonString.indexOf("{");
					jsonString = jsonString.substring(index);
					switch (flag) {
					case 2:
						parseApps(jsonString);
						break;

					case 3:
						parseDescription(jsonString);
						break;

					}
				} catch (StringIndexOutOfBoundsException e) {

					e.printStackTrace();
					throw new JSONException("No JSON in the answer of " + url);
				}
			}
		}

		/**
		 * Expects an object with a "values" array. A missing or mistyped key throws, leaving list
		 * with the items read so far and VariablesSharer not updated.
		 */
		private void parseApps(String jsonString) throws JSONException {

			JSONObject mainObject = new JSONObject(jsonString);
			JSONArray appsArray = mainObject.getJSONArray("values");
			AppsInformationClass item;
			list = new Vector<AppsInformationClass>();

			/**
			 * looping through json array
			 */
			for (int i = 0; i < appsArray.length(); i++) {
				item = new AppsInformationClass();
				item.setApplication_code(appsArray.getJSONObject(i).getString(
						"application_code"));
				item.setApplication_icon(appsArray.getJSONObject(i).getString(
						"application_icon"));
				item.setApplication_name_ar(appsArray.getJSONObject(i)
						.getString("application_name_ar"));
				item.setApplication_name_en(appsArray.getJSONObject(i)
						.getString("application_name_en"));
				item.setMarket_link(appsArray.getJSONObject(i).getString(
						"market_link"));
				item.setNewflag(appsArray.getJSONObject(i).getString(
						"newflag"));
				item.setSort(appsArray.getJSONObject(i).getInt(
						"sort"));
				item.setVersion_code(appsArray.getJSONObject(i).getString(
						"version_code"));
				item.setVersion_name(appsArray.getJSONObject(i).getString(
						"version_name"));

				list.add(item);
			}

			VariablesSharer.setAppsInformationClasses(list);
		}

		/**
		 * All three keys are required; a missing one throws before VariablesSharer receives the
		 * new object.
		 */
		private void parseDescription(String jsonString) throws JSONException {

			JSONObject mainObject = new JSONObject(jsonString);
			companyDescriptionClass = new CompanyDescriptionClass();
			companyDescriptionClass.setArabicDescription(mainObject.getString("Description_ar"));
			companyDescriptionClass.setEnglishDescription(mainObject.getString("Description_en"));
			companyDescriptionClass.setCompanyLogoImageLink(mainObject.getString("Company_logo"));
			VariablesSharer.setCompanyDescriptionClass(companyDescriptionClass);

		}
	}

	/**
	 * Scans the whole list, so the last entry whose application_code matches this app's id wins.
	 * For example, with installed version 5, a remote "7" posts a notification, while "5" or lower
	 * only clears the flag. A non-numeric version_code throws NumberFormatException, which the
	 * JSONException handler in onHandleIntent does not catch.
	 */
	private void checkApplicationVersionCode() {
		int position = -1;
		int versionCode = VariablesSharer.getVersionCode();
		String applicationId = getString(R.string.application_id);
		if (list != null && !list.isEmpty()) {
			for (int i = 0; i < list.size(); i++)
				if (applicationId.equals(list.get(i).getApplication_code()))
					position = i;
			if (position == -1)
				return;
			VariablesSharer.mMarketLink = list.get(position).getMarket_link();
			int updateVersionCode = Integer.valueOf(list.get(position).getVersion_code());
			if (versionCode >= updateVersionCode)
				mShowNotificationFlag = false;
			else if (updateVersionCode > versionCode) {
				mApplicationMarketUrl = list.get(position).getMarket_link();
				showNotification();
			}
		}
	}

	/**
	 * Id 0 makes a newer notification replace an earlier one. Auto-cancel removes it once tapped,
	 * and the tap opens the market link with ACTION_VIEW.
	 */
	private void showNotification() {
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		Intent notificationIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(mApplicationMarketUrl));
		notification.contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
		notificationManager.notify(0, notification);
	}

}
