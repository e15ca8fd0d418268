// Stand-in for the AppFlood ad SDK (ad services are not rebuilt here): no ad is shown.
package com.appflood;

import android.content.Context;

public class AppFlood {

	public static void initialize(Context context, String appKey, String secretKey, int adType) {
	}

	public static void showFullScreen(Context context) {
	}
}
