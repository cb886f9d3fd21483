// Stand-in for the UC game SDK's Logger, not the vendor's code; writes errors to android.util.Log.
package cn.uc.gamesdk.log;

import android.util.Log;

public class Logger {
	public static void error(String tag, String method, String msg) {
		Log.e(tag, method + ": " + msg);
	}

	public static void error(String tag, String method, String msg, Throwable e) {
		Log.e(tag, method + ": " + msg, e);
	}
}
