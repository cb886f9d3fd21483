/*
 * Runs ChannelLoginMgrAndroid's static calls against the UC SDK and reads the results from two log
 * tags. One tag holds what reaches the game's callbacks, the other what the SDK was handed. Before
 * each test the activity launches, destroy resets the SDK and the log is cleared. Every test
 * therefore starts uninitialised with an empty log, and init must come first for login or zone
 * reports to reach the game.
 */
package com.lantenor.hw2lib.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lantenor.hw2.HW2Activity;
import com.lantenor.hw2.Logs;

import cn.uc.gamesdk.UCGameSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** The UC channel as the game drives it; what reaches the game and the SDK is read from their log. */
@RunWith(RobolectricTestRunner.class)
public class ChannelLoginMgrAndroidTest {
	private static final String GAME = "ShadowChannelLoginMgrAndroid";
	private static final String SDK = "UCGameSDK";

	@Before
	public void launchWithAFreshSdk() {
		Robolectric.buildActivity(HW2Activity.class).setup();
		// destroy exits the SDK, so the initialisation done during the launch does not carry over
		// into the test.
		ChannelLoginMgrAndroid.destroy();
		ShadowLog.clear();
	}

	@Test
	public void initThenLoginReachTheGame() {
		ChannelLoginMgrAndroid.init();
		assertEquals(List.of("cppInitCallBack "), Logs.of(GAME));
		assertTrue(Logs.of(SDK).contains("createFloatButton"));

		ChannelLoginMgrAndroid.login();
		String sid = UCGameSDK.defaultSDK().getSid();
		// The login result reaches the game as JSON holding channel UC and the sid the SDK just
		// created.
		assertEquals("cppLoginCallBack {\"channel\":\"UC\",\"sid\":\"" + sid + "\"}", Logs.last(GAME));
	}

	@Test
	public void loginBeforeInitSendsTheGameNothing() {
		ChannelLoginMgrAndroid.login();
		// Without init the SDK answers login with a failure code, and nothing is passed on to the
		// game.
		assertTrue(Logs.of(GAME).isEmpty());
	}

	@Test
	public void notifyZoneReportsTheRoleToTheSdk() throws Exception {
		ChannelLoginMgrAndroid.init();
		ChannelLoginMgrAndroid.notifyZone(zone("12"));
		List<String> sdk = Logs.of(SDK);
		// notifyZone makes two SDK calls: notifyZone, then submitExtendData, so the second-to-last
		// entry is read.
		assertEquals("notifyZone zoneName=North roleId=r77 roleName=Aria", sdk.get(sdk.size() - 2));
		// zoneId is sent as the number 12 though given as the string "12", while roleLevel stays
		// the string "30".
		assertEquals(12, submittedExtendData().get("zoneId"));
		assertEquals("30", submittedExtendData().get("roleLevel"));

		ChannelLoginMgrAndroid.notifyZone(zone("north-12"));
		// A zone id that does not parse as an integer is sent as 0.
		assertEquals(0, submittedExtendData().get("zoneId"));

		int before = Logs.of(SDK).size();
		JSONObject missingKey = new JSONObject(zone("12"));
		missingKey.remove(ChannelMgr.JSON_NAME_LOGIN_INFO_ROLE_LEVEL);
		ChannelLoginMgrAndroid.notifyZone(missingKey.toString());
		ChannelLoginMgrAndroid.notifyZone("{not json");
		// A missing role level or text that is not JSON makes notifyZone send nothing, so the SDK
		// log does not grow.
		assertEquals(before, Logs.of(SDK).size());
	}

	@Test
	public void floatButtonShowHideAndDestroy() {
		ChannelLoginMgrAndroid.init();
		ChannelLoginMgrAndroid.showFloatButton();
		// Show and hide both call showFloatButton at x 100, y 50, and only the visible flag
		// changes.
		assertEquals("showFloatButton x=100 y=50 visible=true", Logs.last(SDK));
		ChannelLoginMgrAndroid.hideFloatButton();
		assertEquals("showFloatButton x=100 y=50 visible=false", Logs.last(SDK));

		ChannelLoginMgrAndroid.destroy();
		List<String> sdk = Logs.of(SDK);
		// destroy removes the float button before it exits the SDK.
		assertEquals(List.of("destoryFloatButton", "exitSDK"), sdk.subList(sdk.size() - 2, sdk.size()));
	}

	@Test
	public void userCenterAndLogout() {
		ChannelLoginMgrAndroid.init();
		ChannelLoginMgrAndroid.login();
		ChannelLoginMgrAndroid.showUserCenter();
		// The user centre is opened after login, so the SDK sees a session.
		assertEquals("enterUserCenter loggedIn=true", Logs.last(SDK));

		// Logout goes through ChannelLoginMgrUC and sends the game JSON holding only the channel.
		ChannelLoginMgrUC.logout();
		assertEquals("cppLogoutCallBack {\"channel\":\"UC\"}", Logs.last(GAME));
	}

	private static JSONObject submittedExtendData() throws Exception {
		// Strips the fixed prefix the SDK logs and parses the rest as the JSON handed to
		// submitExtendData.
		return new JSONObject(Logs.last(SDK).substring("submitExtendData loginGameRole ".length()));
	}

	/**
	 * Builds a zone report with ChannelMgr's key names; only the zone id changes between cases.
	 */
	private static String zone(String zoneId) throws Exception {
		return new JSONObject().put(ChannelMgr.JSON_NAME_LOGIN_INFO_ZONE_ID, zoneId)
				.put(ChannelMgr.JSON_NAME_LOGIN_INFO_ZONE_NAME, "North")
				.put(ChannelMgr.JSON_NAME_LOGIN_INFO_ROLE_ID, "r77")
				.put(ChannelMgr.JSON_NAME_LOGIN_INFO_ROLE_NAME, "Aria")
				.put(ChannelMgr.JSON_NAME_LOGIN_INFO_ROLE_LEVEL, "30").toString();
	}
}
