// Stand-in for the MobileAppTracker (HasOffers) SDK's tracker, not the vendor's code; logs what it is handed.
package com.mobileapptracker;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class MobileAppTracker {
	private static final String TAG = "MobileAppTracker";
	private static MobileAppTracker instance = null;

	public static void init(Context context, String advertiserId, String conversionKey) {
		Log.d(TAG, "init advertiserId=" + advertiserId + " conversionKey=" + conversionKey);
		instance = new MobileAppTracker();
	}

	public static MobileAppTracker getInstance() {
		return instance;
	}

	public void setReferralSources(Activity activity) {
		Log.d(TAG, "setReferralSources " + activity.getClass().getName());
	}

	public void setGoogleAdvertisingId(String adId, boolean isLimitAdTrackingEnabled) {
		Log.d(TAG, "setGoogleAdvertisingId " + adId + " limited=" + isLimitAdTrackingEnabled);
	}

	/**
	 * Only logs here; the SDK sends each session and action to its servers.
	 */
	public void measureSession() {
		Log.d(TAG, "measureSession");
	}

	public void measureAction(String eventName, MATEventItem eventItem, double revenue,
			String currency, String refId) {
		Log.d(TAG, "measureAction " + eventName + " " + eventItem + " revenue=" + revenue
				+ " currency=" + currency + " refId=" + refId);
	}
}
