/*
 * Robolectric tests of three small helpers: the disclaimer flag in AppPrefs,
 * Networkstatus1.isOnline and CommonUtilities.displayMessage.
 */
package com.eldelin.shakenshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SmallCallsTest {

	final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void disclaimerFlagIsFalseUntilSet() {
		// The flag is a string, and it reads "false" before anything has been stored.
		assertEquals("false", new AppPrefs(app).getDisclaimer_flag());
		// A new AppPrefs object sees the stored value, so the flag is kept in storage, not in the
		// object.
		new AppPrefs(app).setDisclaimer_flag("true");
		assertEquals("true", new AppPrefs(app).getDisclaimer_flag());
	}

	@Test
	public void onlineOnlyOnAConnectedWifiOrMobileNetwork() {
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		Networkstatus1 status = Networkstatus1.getInstance(app);
		int[] types = { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_ETHERNET };
		for (int type : types) {
			shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
			// A connected Wi-Fi or mobile network counts as online; a connected Ethernet network
			// does not.
			assertEquals(type != ConnectivityManager.TYPE_ETHERNET, status.isOnline(app));
		}
		shadowOf(manager).setActiveNetworkInfo(null);
		// With no active network, isOnline is false.
		assertFalse(status.isOnline(app));
	}

	@Test
	public void displayMessageBroadcastsTheText() {
		CommonUtilities.displayMessage(app, "hello");
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// The latest broadcast must carry the action, with the text as its extra.
		Intent last = sent.get(sent.size() - 1);
		assertEquals(CommonUtilities.DISPLAY_MESSAGE_ACTION, last.getAction());
		assertEquals("hello", last.getStringExtra(CommonUtilities.EXTRA_MESSAGE));
	}
}
