// Stand-in for the InMobi SDK's install-referrer receiver (tracking), not the vendor's code; logs the referrer.
package com.inmobi.commons.analytics.androidsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class IMAdTrackerReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Only logs; the SDK's receiver reports the referrer.
		Log.d("IMAdTrackerReceiver", "referrer=" + intent.getStringExtra("referrer"));
	}
}
