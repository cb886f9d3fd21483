/*
 * Single shared object that passes the hosting activity's setup and lifecycle callbacks on to the
 * stat and ad modules. init stores the activity and initialises HW2Stat and then HW2Ad. onCreate
 * records an install through a static HW2Stat call, and onResume resumes statistics. The remaining
 * callbacks only log.
 */
package com.lantenor.hw2lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.lantenor.hw2lib.ad.HW2Ad;
import com.lantenor.hw2lib.social.FacebookConnectPlugin;
import com.lantenor.hw2lib.stat.HW2Stat;

/**
 * 本类用来管理 HW2Lib 的初始化
 * 
 */

public class HW2LibController {

	public static HW2LibController instance = null;

	private String TAG = "HW2LibController";

	private Activity currentActivity = null;

	protected FacebookConnectPlugin facebookLoginPlugin = null;

	/**
	 * The instance is created on the first call and reused afterwards. The public field is null
	 * until then.
	 */
	public static HW2LibController getInstance() {
		if (instance == null) {
			instance = new HW2LibController();
		}
		return instance;
	}

	/**
	 * 初始化方法
	 * 
	 * @param context
	 */
	public void init(Activity context) {
		Log.d(TAG, "setActivity");
		currentActivity = context;

		HW2Stat.getInstance().init(context);
		HW2Ad.getInstance().init(context);
	}

	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate");

		HW2Stat.LogInstall();
	}

	public void onStart() {
		Log.d(TAG, "onStart");

	}

	public void onStop() {
		Log.d(TAG, "onStop");

	}

	public void onBackPressed() {
		Log.d(TAG, "onBackPressed");
	}

	public void onResume() {
		Log.d(TAG, "onResume");
		HW2Stat.getInstance().resume();

	}

	public void onPause() {
		Log.d(TAG, "onPause");

	}

	public void onDestroy() {
		Log.d(TAG, "onDestroy");
	}

}
