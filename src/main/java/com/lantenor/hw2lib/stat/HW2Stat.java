/*
 * Reads attribution and analytics credentials from manifest meta-data into a singleton and reports
 * installs, sessions and purchases to MobileAppTracker, Party Track and InMobi. init must run
 * first with an Activity, since every report uses the stored Activity and the ids it loads, and
 * each library is used only when its id was found. LogInstall then starts each configured library.
 * LogPurchase and resume send events through the tracker that LogInstall created.
 */
package com.lantenor.hw2lib.stat;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.inmobi.commons.InMobi;
import com.mobileapptracker.MATEventItem;
import com.mobileapptracker.MobileAppTracker;

import it.partytrack.sdk.Track;

import java.io.IOException;

public class HW2Stat {
	private static String TAG = "HW2Stat";

	private static HW2Stat instance = null;

	private static String HAS_OFFER_APP_ID_PROPERTY = "hasoffer_id";
	private static String HAS_OFFER_APP_KEY_PROPERTY = "hasoffer_key";
	private static String PARTY_APP_ID_PROPERTY = "party_id";
	private static String PARTY_APP_KEY_PROPERTY = "party_key";
	private static String INMOBI_APP_ID_PROPERTY = "inmobi_id";

	// 存放当前的context
	private Activity currentActivity = null;

	// hasoffer
	private MobileAppTracker mobileAppTracker = null;
	private String hasOfferID = null;
	private String hasOfferKey = null;

	// party track
	private int partyID = -1;
	private String partyKey = null;

	// inmobi
	private String inmobiAppID = null;

	public static HW2Stat getInstance() {
		if (instance == null) {
			instance = new HW2Stat();
		}
		return instance;
	}

	public void init(Activity activity) {
		currentActivity = activity;

		ApplicationInfo ai = null;

		try {
			ai = currentActivity.getPackageManager()
					.getApplicationInfo(currentActivity.getPackageName(),
							PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			return;
		}
		if (ai == null || ai.metaData == null) {
			return;
		}

		// 获取hasoffer id
		if (hasOfferID == null) {
			hasOfferID = ai.metaData.getString(HAS_OFFER_APP_ID_PROPERTY);
		}

		// 获取hasoffer key
		if (hasOfferKey == null) {
			hasOfferKey = ai.metaData.getString(HAS_OFFER_APP_KEY_PROPERTY);
		}

		// 获取party id
		if (partyID == -1) {
			String partyIDStr = ai.metaData.getString(PARTY_APP_ID_PROPERTY);
			try {
				partyID = Integer.parseInt(partyIDStr);
			} catch (Exception e) {
				partyID = -1;
			}
		}

		// 获取party key
		if (partyKey == null) {
			partyKey = ai.metaData.getString(PARTY_APP_KEY_PROPERTY);
		}

		// 获取inmobi appid
		if (inmobiAppID == null) {
			inmobiAppID = ai.metaData.getString(INMOBI_APP_ID_PROPERTY);
		}

		Log.d(TAG, "init : hasOfferID=" + hasOfferID + " partyID=" + partyID
				+ " inmobiAppID=" + inmobiAppID);
	}

	/**
	 * Uses the tracker that logInstallHasoffer created, so LogInstall must have run whenever a
	 * hasoffer id is configured.
	 */
	public void resume() {
		if (!TextUtils.isEmpty(hasOfferID)) {
			mobileAppTracker.measureSession();
		}
	}

	/**
	 * Static entry point that delegates to the singleton.
	 */
	public static void LogInstall() {
		Log.d(TAG, "LogInstall");
		getInstance().logInstallPrivate();
	}

	/**
	 * Each library checks its own id, so missing credentials skip only that library and leave the
	 * others unaffected.
	 */
	private void logInstallPrivate() {
		logInstallHasoffer();
		logInstallParty();
		logInstallInmobi();
	}

	private void logInstallHasoffer() {
		if (!TextUtils.isEmpty(hasOfferID)) {
			MobileAppTracker.init(currentActivity,
					hasOfferID, hasOfferKey);
			mobileAppTracker = MobileAppTracker
					.getInstance();
			mobileAppTracker.setReferralSources(currentActivity);
			// 在后台线程获取Google广告ID
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						AdvertisingIdClient.Info adInfo = AdvertisingIdClient
								.getAdvertisingIdInfo(currentActivity);
						mobileAppTracker.setGoogleAdvertisingId(
								adInfo.getId(),
								adInfo.isLimitAdTrackingEnabled());
					} catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
					}
				}
			}).start();
		}
	}

	private void logInstallParty() {
		if (partyID != -1) {
			Track.start(currentActivity, partyID, partyKey);
		}
	}

	private void logInstallInmobi() {
		if (!TextUtils.isEmpty(inmobiAppID)) {
			InMobi.initialize(currentActivity, inmobiAppID);
		}
	}

	public static void LogPurchase(String itemName, float itemPrice,
			String itemCurrency, int itemNum) {
		Log.d(TAG, "LogPurchase : itemName=" + itemName + " itemPrice="
				+ itemPrice + " itemCurrency=" + itemCurrency + " itemNum="
				+ itemNum);
		getInstance().logPurchasePrivate(itemName, itemPrice, itemCurrency,
				itemNum);
	}

	private void logPurchasePrivate(String itemName, float itemPrice,
			String itemCurrency, int itemNum) {
		// Party Track receives the unit price and item count as given.
		if (partyID != -1) {
			Track.payment(itemName, itemPrice, itemCurrency, itemNum);
		}
		if (!TextUtils.isEmpty(hasOfferID)) {
			// Revenue is unit price times count: a price of 0.99 with 3 items records about 2.97,
			// both on the item and as the event revenue.
			MATEventItem purchaseItem = new MATEventItem(itemName, itemNum,
					itemPrice, itemPrice * itemNum);
			mobileAppTracker.measureAction("purchase", purchaseItem, itemPrice * itemNum,
					itemCurrency, "");
		}
	}
}
