// Stand-in for the game's C++ side of ChannelLoginMgrAndroid's native callbacks (the engine, not here), not
// the game's code; a Robolectric shadow that logs each string the Java side hands to the game.
package com.lantenor.hw2.shadows;

import android.util.Log;

import com.lantenor.hw2lib.channel.ChannelLoginMgrAndroid;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ChannelLoginMgrAndroid.class)
public class ShadowChannelLoginMgrAndroid {
	private static final String TAG = "ShadowChannelLoginMgrAndroid";

	@Implementation
	public static void cppInitCallBack(String s) {
		Log.d(TAG, "cppInitCallBack " + s);
	}

	@Implementation
	public static void cppLoginCallBack(String s) {
		Log.d(TAG, "cppLoginCallBack " + s);
	}

	@Implementation
	public static void cppLogoutCallBack(String s) {
		Log.d(TAG, "cppLogoutCallBack " + s);
	}
}
