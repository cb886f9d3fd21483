/*
 * Static helpers giving access to device services: DES on byte arrays, file listing, memory use,
 * network and Wi-Fi state, the MAC address, a screen class, the clipboard, Play services
 * availability and the expansion-file path. initWithActivity stores the activity and its package
 * info in static fields. Every method that reads CURRENT_ACTIVITY or packageInfo therefore needs
 * it to have been called first. The DES helpers, getUsedMemory, exitApp, getfileNamesInPath and
 * isConnectedNework(Activity) do not read those fields.
 */
package com.lantenor.hw2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.File;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AndroidHelper
{
    private static final String DES_KEY = "hW2k3y!8";
    private static final String EXP_PATH = "/Android/obb/";

    private static final byte[] DES_IV = {19, 83, -7, 42, 5, -66, 120, 31};
    /**
     * Reverses encryptDES with the same key and IV; input must be whole 8-byte blocks with valid
     * padding, or doFinal throws.
     */
    public static byte[] decryptDES(byte[] decryptByte) throws Exception {

        IvParameterSpec iv = new IvParameterSpec(DES_IV);
        // DES needs an 8-byte key, supplied by the key string's bytes in the default charset.
        SecretKeySpec key = new SecretKeySpec(DES_KEY.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        return cipher.doFinal(decryptByte);
    }

    public static byte[] encryptDES(byte[] encryptByte) throws Exception {

        IvParameterSpec iv = new IvParameterSpec(DES_IV);
        SecretKeySpec key = new SecretKeySpec(DES_KEY.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        // PKCS5 padding always adds 1 to 8 bytes: 5 bytes in gives 8 out, 8 in gives 16 out.
        return cipher.doFinal(encryptByte);
    }

    /**
     * Set only by initWithActivity; being static, it keeps referring to that activity until
     * replaced.
     */
    private static Activity CURRENT_ACTIVITY = null;
    private static PackageInfo packageInfo = null;

    public static void initWithActivity(Activity activity)
    {
    	CURRENT_ACTIVITY = activity;

    	try {
    		// On NameNotFoundException, packageInfo keeps its earlier value (null on a first
    		// call), which getVersion and getExpFilePath then dereference.
    		packageInfo = CURRENT_ACTIVITY.getPackageManager().getPackageInfo(CURRENT_ACTIVITY.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    }

    public static String getSdCardRoot()
    {
    	// Returns the app's internal files directory, not external storage.
    	return CURRENT_ACTIVITY.getFilesDir().getAbsolutePath();
    }

    public static int getUsedMemory(){
        Debug.MemoryInfo meminfo =  MemUtil.getMyAppMemInfo();
        int dalvik = meminfo.dalvikPss;
        int nativePss = meminfo.nativePss;
        int otherPss = meminfo.otherPss;
        Log.d("",
                "dalvik=" + dalvik + "\n"
                        + "nativePss=" + nativePss + "\n"
                        + "otherPss=" + otherPss + "\n"
        );

        // Sum of the Dalvik, native and other proportional set sizes, which Debug.MemoryInfo
        // reports in kilobytes.
        return dalvik + nativePss + otherPss;
    }

    public static void exitApp()
    {
        // Ends the process at once, so no activity lifecycle callbacks run.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static ArrayList<String> getfileNamesInPath(String path)
    {
        ArrayList<String> files = new ArrayList<String>();
        // listFiles returns null when path is not a readable directory, giving an empty list.
        File[] entries = new File(path).listFiles();
        if (entries != null) {
            for (File entry : entries) {
                // Only regular files are kept, by bare name; directories are skipped and not
                // searched.
                if (entry.isFile()) {
                    files.add(entry.getName());
                }
            }
        }
        return files;
    }

    public static boolean isConnectedNework(){
    	return isConnectedNework(CURRENT_ACTIVITY);
    }
    public static boolean isConnectedNework(Activity activity){
		if (activity != null) {
			ConnectivityManager conn = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (conn != null) {
				NetworkInfo info = conn.getActiveNetworkInfo();
				// True only when an active network exists and reports itself available; a null
				// activity gives false.
				if (info != null && info.isAvailable()) {
					return true;
				}
			}
		}
		return false;
	}
    public static boolean isGprsOr3G() {
		boolean flag = false;
		ConnectivityManager conn = (ConnectivityManager) CURRENT_ACTIVITY.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conn != null) {
			NetworkInfo info = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (info != null) {
				NetworkInfo.State state = info.getState();
				// A connection still being set up counts as connected.
				if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
					flag = true;
				}
			}
		}
		return flag;
	}

	public static boolean isWifi() {
		boolean flag = false;
		ConnectivityManager conn = (ConnectivityManager) CURRENT_ACTIVITY.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conn != null) {
			NetworkInfo info = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (info != null) {
				NetworkInfo.State state = info.getState();
				if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
					flag = true;
				}
			}
		}
		return flag;
	}

	public static String getVersion()
	{
		return packageInfo.versionName;
	}

	/**
	 * volatile because the background thread in getMacAddress writes it while callers read it; it
	 * starts as "".
	 */
	static volatile String macAddress = "";

	public static String getMacAddress() {

		final WifiManager wifiMgr = (WifiManager) CURRENT_ACTIVITY.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = (wifiMgr == null) ? null : wifiMgr.getConnectionInfo();
		if (info != null) {
			macAddress = info.getMacAddress();
		}

		// If wifiMgr or info is null, macAddress keeps its previous value ("" at first), which is
		// not null, so the short-circuit never calls isWifiEnabled on a null manager.
		if (macAddress == null && !wifiMgr.isWifiEnabled()) {
			// Turns Wi-Fi on, polls up to 10 times 500 ms apart (about 5 s), then turns it off.
			// The call does not wait, so this call returns null and only later calls may see the
			// found address.
			Thread thread = new Thread() {
				@Override
				public void run() {
					wifiMgr.setWifiEnabled(true);
					for (int i = 0; i < 10; i++) {
						WifiInfo _info = wifiMgr.getConnectionInfo();
						macAddress = (_info == null) ? null : _info.getMacAddress();
						if (macAddress != null)
							break;
						try {
							Thread.sleep(500);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					// Wi-Fi is switched off after the loop whether or not an address was found.
					wifiMgr.setWifiEnabled(false);
				}
			};
			thread.start();
		}

		Log.i("", "mac:" + macAddress);
		return macAddress;
	}
	private static final int RES_MID = 1;
	private static final int RES_HD = 3;

	public static int getDeviceLevel()
	{
		int width = CURRENT_ACTIVITY.getResources().getDisplayMetrics().widthPixels;
		Log.d("AndroidHelper", "getDeviceLevel widthPixels: " + width);
		// Example: 800 px wide gives RES_MID, 1080 gives RES_HD.
		if (width > 800)
			return RES_HD;
		else
			return RES_MID;
	}

	public static void copyStringToPasteboard(String str)
    {
        // android.content.ClipboardManager exists only from API 11, so older devices use the
        // android.text one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        	copyStringToPasteboardAfter11(str);
        }
        else
        {
            copyStringToPasteboardBefore11(str);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void copyStringToPasteboardAfter11(String str)
    {
        android.content.ClipboardManager cmb = (android.content.ClipboardManager) CURRENT_ACTIVITY.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(str);
    }

    public static void copyStringToPasteboardBefore11(String str)
    {
        android.text.ClipboardManager cmb = (android.text.ClipboardManager) CURRENT_ACTIVITY.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(str);
    }

    public static boolean isIAPAvailable()
    {
    	boolean result = false;
    	int available = GooglePlayServicesUtil.isGooglePlayServicesAvailable(CURRENT_ACTIVITY);
    	switch (available)
    	{
    	// Only SUCCESS counts; any other status from Play services gives false.
    	case ConnectionResult.SUCCESS:
    		result = true;
    		Log.d("AndroidHelper", "isIAPAvailable return true, available=" + available);
    		break;
    	default:
    		Log.d("AndroidHelper", "isIAPAvailable return false, available=" + available);
    		break;
    	}
    	return result;
    }

    public static String getExpFilePath()
    {
    	String packageName = CURRENT_ACTIVITY.getPackageName();
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            File externalStorage = Environment.getExternalStorageDirectory();
            File exp = new File(externalStorage.toString() + EXP_PATH + packageName);
            if(exp.exists())
            {
            	// Builds <external>/Android/obb/<package>/main.<versionCode>.<package>.obb, e.g.
            	// package com.x, versionCode 7 gives .../Android/obb/com.x/main.7.com.x.obb; only
            	// the directory's existence is checked, not the file's.
            	return exp + File.separator + "main." + packageInfo.versionCode + "." + packageName + ".obb";
            }
        }
        // Empty when storage is not mounted or the package's obb directory is absent.
        return "";
    }
}
