// Stand-in for the Party Track SDK's install-referrer receiver (tracking), not the vendor's code; logs the referrer.
package it.partytrack.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ReferrerReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// Only logs; the SDK's receiver records the referrer.
		Log.d("ReferrerReceiver", "referrer=" + intent.getStringExtra("referrer"));
	}
}
