/*
 * Launches HW2Activity under Robolectric before each test, so AndroidHelper and MemUtil already
 * hold their activity. Each test then sets device state through Robolectric shadows and reads it
 * back through the helpers' static methods. Log output is read with Logs, and files are made under
 * the app's own storage.
 */
package com.lantenor.hw2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What the game asks AndroidHelper and MemUtil once HW2Activity has started. */
@RunWith(RobolectricTestRunner.class)
public class AndroidHelperTest {
	private HW2Activity activity;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(HW2Activity.class).setup().get();
	}

	@Test
	public void deviceFacts() {
		// Under Robolectric the SD-card root is expected to be the app's internal files path.
		assertEquals(activity.getFilesDir().getAbsolutePath(), AndroidHelper.getSdCardRoot());

		WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
		shadowOf(wifiInfo).setMacAddress("0a:1b:2c:3d:4e:5f");
		shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
		assertEquals("0a:1b:2c:3d:4e:5f", AndroidHelper.getMacAddress());

		// A screen exactly 800dp wide is level 1, and one dp wider is level 3, so the cut falls
		// between 800 and 801dp.
		RuntimeEnvironment.setQualifiers("w800dp-h480dp-mdpi");
		assertEquals(1, AndroidHelper.getDeviceLevel());
		RuntimeEnvironment.setQualifiers("w801dp-h480dp-mdpi");
		assertEquals(3, AndroidHelper.getDeviceLevel());
	}

	@Test
	public void expansionFilePathNeedsTheObbFolderAndMountedStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Mounted storage alone is not enough: the obb folder does not exist yet, so the path is
		// empty.
		assertEquals("", AndroidHelper.getExpFilePath());

		File obbFolder = new File(Environment.getExternalStorageDirectory(), "Android/obb/com.lantenor.hw2");
		assertTrue(obbFolder.mkdirs());
		// The name is main.<versionCode>.<package>.obb, and this app's version code is expected to
		// be 1.
		assertEquals(obbFolder + "/main.1.com.lantenor.hw2.obb", AndroidHelper.getExpFilePath());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		// Unmounting makes the path empty again even though the folder still exists.
		assertEquals("", AndroidHelper.getExpFilePath());
	}

	@Test
	public void networkState() {
		ConnectivityManager conn = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED);
		shadowOf(conn).setActiveNetworkInfo(wifi);
		shadowOf(conn).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		shadowOf(conn).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		assertTrue(AndroidHelper.isConnectedNework());
		assertTrue(AndroidHelper.isWifi());
		assertFalse(AndroidHelper.isGprsOr3G());

		shadowOf(wifi).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		// mobile is registered only by type, yet changing it flips isGprsOr3G, so that check reads
		// the per-type entry and counts CONNECTING as connected.
		shadowOf(mobile).setConnectionStatus(NetworkInfo.State.CONNECTING);
		assertFalse(AndroidHelper.isWifi());
		assertTrue(AndroidHelper.isGprsOr3G());

		shadowOf(conn).setActiveNetworkInfo(null);
		assertFalse(AndroidHelper.isConnectedNework());
		// The overload that takes a NetworkInfo answers false for null instead of throwing.
		assertFalse(AndroidHelper.isConnectedNework(null));
	}

	@Test
	public void usedMemoryIsTheSumOfWhatIsLogged() {
		int used = AndroidHelper.getUsedMemory();
		int sum = 0;
		// getUsedMemory is expected to log one name=value line per part under the empty tag and
		// return their sum, so the loop adds up the numbers after each '='.
		for (String line : Logs.last("").split("\n")) {
			sum += Integer.parseInt(line.substring(line.indexOf('=') + 1));
		}
		assertEquals(sum, used);
		assertTrue(used > 0);

		MemUtil.infoMyAppMemAll();
		// MemUtil reports under tag HW2, each report starting with a heading line and then its
		// first field.
		assertTrue(Logs.last("HW2").startsWith("MyAppMemInfo:\ndalvik="));
		MemUtil.infoMyAppMemOther();
		assertTrue(Logs.last("HW2").startsWith("MyAppMemInfoOther:\notherPss="));
	}

	@Test
	public void copiedTextIsOnTheClipboard() {
		AndroidHelper.copyStringToPasteboard("invite code 42");
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("invite code 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void fileNamesInAFolder() throws Exception {
		File folder = new File(activity.getFilesDir(), "saves");
		assertTrue(new File(folder, "sub").mkdirs());
		assertTrue(new File(folder, "a.dat").createNewFile());
		assertTrue(new File(folder, "b.dat").createNewFile());
		// The result is copied and sorted because the listing order is not fixed, and the
		// subfolder "sub" must not appear, only files.
		List<String> names = new ArrayList<>(AndroidHelper.getfileNamesInPath(folder.getPath()));
		Collections.sort(names);
		assertEquals(List.of("a.dat", "b.dat"), names);

		// A folder that does not exist gives an empty list, not null or an exception.
		assertTrue(AndroidHelper.getfileNamesInPath(new File(folder, "none").getPath()).isEmpty());
	}

	@Test
	public void desRoundTrip() throws Exception {
		for (String text : new String[] {"", "1234567", "12345678", "player data, level 12"}) {
			byte[] encrypted = AndroidHelper.encryptDES(text.getBytes());
			// Output is whole 8-byte blocks with at least one byte of padding: 0 characters give
			// 8, 7 give 8, 8 give 16, and 21 give 24.
			assertEquals(text.length() / 8 * 8 + 8, encrypted.length);
			assertArrayEquals(text.getBytes(), AndroidHelper.decryptDES(encrypted));
		}
		// Seven bytes are not a whole block, so decryption must throw.
		assertThrows(Exception.class, () -> AndroidHelper.decryptDES(new byte[7]));
	}

	@Test
	public void iapIsNotAvailableWithoutPlayStore() {
		// Robolectric has no Play Store, so in-app billing must report unavailable.
		assertFalse(AndroidHelper.isIAPAvailable());
	}

	@Test
	public void exitAppReturns() {
		// The only requirement here is that exitApp returns instead of ending the test process.
		AndroidHelper.exitApp();
	}
}
