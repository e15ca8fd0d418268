/*
 * Shared constants for server registration, the messaging sender and the log tag, plus a helper
 * that broadcasts a text message inside an intent.
 */
package com.eldelin.shakenshare;

import android.content.Context;
import android.content.Intent;

public final class CommonUtilities {

	static final String SERVER_URL = "http://server.example/shakeNshare/appServices/registerGcm.php";

	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

	static final String TAG = "Shake Wall";

	public static final String DISPLAY_MESSAGE_ACTION = "com.eldelin.shakenshare.DISPLAY_MESSAGE";

	public static final String EXTRA_MESSAGE = "message";

	
	
	/**
	 * Receivers must register for DISPLAY_MESSAGE_ACTION and read the text back under the
	 * EXTRA_MESSAGE key.
	 */
	static void displayMessage(Context context, String message) {
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
	}
}
