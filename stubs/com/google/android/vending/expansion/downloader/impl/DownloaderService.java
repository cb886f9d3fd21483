// Stand-in for the Play expansion downloader's DownloaderService, not the vendor's code. When started it asks
// the licence server stand-in, which always refuses, so nothing is downloaded; it sets an alarm to the
// subclass's alarm receiver to try again later and stops itself.
package com.google.android.vending.expansion.downloader.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public abstract class DownloaderService extends Service {
	private static final String TAG = "DownloaderService";
	private static final long RETRY_DELAY_MS = 60 * 60 * 1000;

	public abstract String getPublicKey();

	public abstract byte[] getSALT();

	public abstract String getAlarmReceiverClassName();

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!checkLicence(getPublicKey(), getSALT())) {
			Intent retry = new Intent().setComponent(new ComponentName(this, getAlarmReceiverClassName()));
			PendingIntent alarm = PendingIntent.getBroadcast(this, 0, retry,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			AlarmManager alarms = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + RETRY_DELAY_MS, alarm);
			Log.d(TAG, "licence refused, nothing downloaded; retry alarm set for " + getAlarmReceiverClassName());
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	/** The licence server stand-in: it always refuses. */
	private boolean checkLicence(String publicKey, byte[] salt) {
		Log.d(TAG, "licence check with a " + publicKey.length() + "-char key and a " + salt.length
				+ "-byte salt: refused");
		return false;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding gives null in this stub, unlike the library's DownloaderService, which returns
		// its messenger's binder so clients can follow progress.
		return null;
	}
}
