/*
 * Follows the expansion-file path from start to retry by reading what Robolectric recorded on the
 * application. A launch without the main obb starts HW2ExpansionDownloadService, and a launch with
 * it starts nothing. A started service sets an alarm aimed at HW2ExpansionReceiver and stops
 * itself. The receiver then starts the service again.
 */
package com.lantenor.hw2.expansion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.lantenor.hw2.HW2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The expansion file check at start, the download service and the alarm that restarts it. */
@RunWith(RobolectricTestRunner.class)
public class HW2ExpansionTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void startWithoutTheObbFileStartsTheDownloadService() {
		Robolectric.buildActivity(HW2Activity.class).setup();
		assertEquals(HW2ExpansionDownloadService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void startWithTheObbFileStartsNoService() throws Exception {
		File obb = new File(Environment.getExternalStorageDirectory(),
				"Android/obb/com.lantenor.hw2/main.1.com.lantenor.hw2.obb");
		// The path must match main.<versionCode>.<package>.obb exactly, here version 1, or the
		// marshaller finds no file and starts the service.
		assertTrue(obb.getParentFile().mkdirs() && obb.createNewFile());
		Robolectric.buildActivity(HW2Activity.class).setup();
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void refusedServiceSetsTheRetryAlarmAndStops() {
		HW2ExpansionDownloadService service = Robolectric.buildService(HW2ExpansionDownloadService.class)
				.create().startCommand(0, 1).get();
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// The alarm's PendingIntent is unwrapped to its saved Intent so its target component can
		// be checked.
		Intent retry = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(HW2ExpansionReceiver.class.getName(), retry.getComponent().getClassName());
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void alarmReceiverStartsTheServiceAgain() {
		// onReceive is called directly with an empty Intent, so the receiver must need no extras.
		new HW2ExpansionReceiver().onReceive(app, new Intent());
		assertEquals(HW2ExpansionDownloadService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
	}
}
