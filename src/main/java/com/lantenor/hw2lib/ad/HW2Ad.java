/*
 * Reads Tapjoy credentials from the application's manifest meta-data and starts a Tapjoy
 * connection through a lazily created singleton. Callers get the instance with getInstance and
 * pass an Activity to init. init stores the Activity, looks up the meta-data, fills in any id or
 * key not already set, and requests the connection only when an id was found.
 */
package com.lantenor.hw2lib.ad;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.tapjoy.TapjoyConnect;

public class HW2Ad {
	private static String TAG = "HW2Ad";

	private static String TAPJOY_APP_ID_PROPERTY = "tapjoy_id";
	private static String TAPJOY_APP_KEY_PROPERTY = "tapjoy_key";

	private static HW2Ad instance = null;

	// tapjoy
	private String tapjoyID = null;
	private String tapjoyKey = null;

	// 存放当前的context
	private Activity currentActivity = null;

	/**
	 * Creates the shared instance on the first call and returns that same object afterwards.
	 */
	public static HW2Ad getInstance() {
		if (instance == null) {
			instance = new HW2Ad();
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

		// 获取tapjoy id
		if (tapjoyID == null) {
			tapjoyID = ai.metaData.getString(TAPJOY_APP_ID_PROPERTY);
		}

		// 获取tapjoy key
		if (tapjoyKey == null) {
			tapjoyKey = ai.metaData.getString(TAPJOY_APP_KEY_PROPERTY);
		}

		Log.d(TAG, "init : tapjoyID=" + tapjoyID);

		if (!TextUtils.isEmpty(tapjoyID)) {
			TapjoyConnect.requestTapjoyConnect(currentActivity, tapjoyID,
					tapjoyKey);
		}
	}
}
