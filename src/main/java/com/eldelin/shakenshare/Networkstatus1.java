package com.eldelin.shakenshare;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * Shared singleton. getInstance keeps the last context's application context in a static field,
 * so no activity is held; isOnline uses the context passed to it.
 */
public class Networkstatus1 {
	static Context context;
	public static Networkstatus1 getInstance(Context act) {
		context = act.getApplicationContext();
		return instance;
	}

	private static Networkstatus1 instance = new Networkstatus1();
	ConnectivityManager connectivityManager;
	boolean connected = false;

	public Boolean isOnline(Context context) {
		// Reset on every call so an earlier result never carries over; any exception leaves it
		// false.
		connected = false;
		try {
			connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isAvailable()
					&& networkInfo.isConnected()) {

				// Only Wi-Fi and mobile types count; any other connection type reports offline.
				if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
					// connected to wifi
					if (networkInfo.isConnectedOrConnecting()) {
						connected = true;
					}

				}
				if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

					// connected to the mobile provider's data plan
					if (networkInfo.isConnectedOrConnecting()) {

						connected = true;

					}
					
				}
				

			}

		} catch (Exception e) {

			System.out.println("CheckConnectivity Exception: "
					+ e.getMessage());
			Log.v("Internet Connection Not Present", e.toString());
		}

		return connected;
	}
}
