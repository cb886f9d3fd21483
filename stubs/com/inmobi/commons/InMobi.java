// Stand-in for the InMobi SDK's InMobi (ads/tracking), not the vendor's code; logs the app id it is given.
package com.inmobi.commons;

import android.content.Context;
import android.util.Log;

public class InMobi {
	/**
	 * Only logs here; the SDK's initialize sets up InMobi for the app.
	 */
	public static void initialize(Context context, String appId) {
		Log.d("InMobi", "initialize appId=" + appId);
	}
}
