// Stand-in for the MobileAppTracker (HasOffers) SDK's install-referrer receiver, not the vendor's code; logs the referrer.
package com.mobileapptracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class Tracker extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Only logs; the SDK's receiver records the referrer.
		Log.d("Tracker", "referrer=" + intent.getStringExtra("referrer"));
	}
}
