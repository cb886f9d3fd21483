/*
 * Handles the install referrer broadcast and forwards it unchanged to three attribution libraries,
 * creating a new receiver object for each one on every broadcast. As the manifest note says, the
 * receiver must be registered for the INSTALL_REFERRER action.
 */
package com.lantenor.hw2lib.stat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.inmobi.commons.analytics.androidsdk.IMAdTrackerReceiver;
import com.mobileapptracker.Tracker;

import it.partytrack.sdk.ReferrerReceiver;

/*
 * 注意：AndroidManifest.xml中要配置
 * 
        <receiver android:name="com.lantenor.hw2lib.stat.HW2Receiver" android:exported="true">
            <intent-filter>
                <action android:name="com.android.vending.INSTALL_REFERRER" />
            </intent-filter>
        </receiver>
 * */
public class HW2Receiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("HW2Receiver", intent.getPackage() + " = "
				+ intent.getDataString());
		// Each library receiver gets the same context and intent in turn; an exception from one
		// would stop the later ones from running.
		ReferrerReceiver partyReceiver = new ReferrerReceiver();
		partyReceiver.onReceive(context, intent);

		// hasoffer sdk
		Tracker tracker = new Tracker();
		tracker.onReceive(context, intent);

		// inmobi sdk
		IMAdTrackerReceiver inmobiReceiver = new IMAdTrackerReceiver();
		inmobiReceiver.onReceive(context, intent);
	}
}
