/*
 * Checks what HW2Stat passes to the tracking and ad SDKs, each read from its own log tag. Every
 * test first launches HW2Activity, which sets HW2Stat up from the app's metadata. The @After hook
 * then clears the private static instance by reflection so the next launch reads the ids afresh.
 * Purchases go to two trackers, and an INSTALL_REFERRER broadcast reaches three receivers.
 */
package com.lantenor.hw2lib.stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lantenor.hw2.HW2Activity;
import com.lantenor.hw2.Logs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;

/** Install tracking, purchase logging, ad connect and the install referrer, read from the SDKs' log. */
@RunWith(RobolectricTestRunner.class)
public class HW2StatTest {

	@Before
	public void launch() {
		Robolectric.buildActivity(HW2Activity.class).setup();
	}

	/** HW2Stat keeps the ids of its first init, so each test starts from a fresh singleton. */
	@After
	public void forgetIds() throws Exception {
		Field instance = HW2Stat.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@Test
	public void startConnectsTheAdNetworkAndTracksTheInstall() {
		// The launch alone connects the ad network once, with ids taken from the app's metadata.
		assertEquals(List.of("requestTapjoyConnect appId=publisher-tapjoy-id secretKey=publisher-tapjoy-key"),
				Logs.of("TapjoyConnect"));
		List<String> tracker = Logs.of("MobileAppTracker");
		assertEquals("init advertiserId=10000 conversionKey=publisher-hasoffer-key", tracker.get(0));
		assertEquals("setReferralSources com.lantenor.hw2.HW2Activity", tracker.get(1));
		// The tracker's log starts with init and the referral sources and ends with
		// measureSession.
		assertEquals("measureSession", Logs.last("MobileAppTracker"));
		assertEquals(List.of("start appId=1000 appKey=publisher-party-key"), Logs.of("Track"));
		assertEquals(List.of("initialize appId=publisher-inmobi-id"), Logs.of("InMobi"));
	}

	@Test
	public void purchaseReachesPartyTrackAndTheTracker() {
		HW2Stat.LogPurchase("gem pack", 2.5f, "USD", 3);
		assertEquals("payment itemName=gem pack itemPrice=2.5 itemCurrency=USD itemNum=3", Logs.last("Track"));
		// The tracker gets revenue 2.5 × 3 = 7.5, logged twice, and an empty refId.
		assertEquals("measureAction purchase item=gem pack quantity=3 unitPrice=2.5 revenue=7.5 revenue=7.5"
				+ " currency=USD refId=", Logs.last("MobileAppTracker"));
	}

	@Test
	public void missingTrackerIdStartsNoTracker() throws Exception {
		// The launch in @Before already built HW2Stat, so it is cleared here or the metadata
		// change would have no effect.
		forgetIds();
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.lantenor.hw2").applicationInfo.metaData.remove("hasoffer_id");
		// Clearing the log drops the tracker lines from the first launch.
		ShadowLog.clear();
		Robolectric.buildActivity(HW2Activity.class).setup();
		HW2Stat.LogPurchase("gem pack", 2.5f, "USD", 3);
		// With no hasoffer_id, neither the launch nor the purchase reaches MobileAppTracker.
		assertEquals(List.of(), Logs.of("MobileAppTracker"));
	}

	@Test
	public void installReferrerReachesAllThreeTrackers() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
				.setPackage("com.lantenor.hw2").putExtra("referrer", "utm_source=store"));
		// Broadcasts are delivered on the main looper, so it is run until idle before the logs are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		// Each of the three receivers must log the same referrer string.
		for (String receiver : new String[] {"ReferrerReceiver", "Tracker", "IMAdTrackerReceiver"}) {
			assertEquals(List.of("referrer=utm_source=store"), Logs.of(receiver));
		}
	}
}
