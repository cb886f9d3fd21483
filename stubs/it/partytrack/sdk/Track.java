// Stand-in for the Party Track SDK's Track (install tracking), not the vendor's code; logs what it is handed.
package it.partytrack.sdk;

import android.content.Context;
import android.util.Log;

public class Track {
	private static final String TAG = "Track";

	public static void start(Context context, int appId, String appKey) {
		// Only logs; the SDK reports installs and payments.
		Log.d(TAG, "start appId=" + appId + " appKey=" + appKey);
	}

	public static void payment(String itemName, float itemPrice, String itemCurrency, int itemNum) {
		Log.d(TAG, "payment itemName=" + itemName + " itemPrice=" + itemPrice
				+ " itemCurrency=" + itemCurrency + " itemNum=" + itemNum);
	}
}
