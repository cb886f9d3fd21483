/*
 * Gives native code one static entry point for channel login: each call is forwarded to the UC
 * implementation, and the native callback methods carry results back as JSON strings.
 * initWithActivity must run before init, because init hands the stored Activity to the UC manager.
 */
package com.lantenor.hw2lib.channel;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

/*
 * 此类提供给cpp统一的接口调用渠道登录
 */
public class ChannelLoginMgrAndroid {

	private static final String TAG = "ChannelLoginMgrAndroid";
	private static Activity CURRENT_ACTIVITY = null;

	public static void initWithActivity(Activity activity) {
		CURRENT_ACTIVITY = activity;
	}

	// 渠道初始化完成的回调
	public static native void cppInitCallBack(String s);

	// 登录信息，返回json{"channel":"UC","sid":"s"}
	public static native void cppLoginCallBack(String s);

	// 登出信息,返回json{"channel":"UC"}
	public static native void cppLogoutCallBack(String s);

	// 初始化sdk
	public static void init() {
		ChannelLoginMgrUC.initWithActivity(CURRENT_ACTIVITY);
	}

	// 执行登录
	public static void login() {
		ChannelLoginMgrUC.login();
	}

	// 通知区服信息
	public static void notifyZone(String jsonStr) {
		// If the JSON is malformed, jobj stays null, so the call is logged and dropped instead of
		// reaching the UC manager with nothing to read.
		JSONObject jobj = null;
		try {
			jobj = new JSONObject(jsonStr);
		} catch (Exception e) {
		}

		if (jobj == null) {
			Log.d(TAG,
					"ChannelLoginMgrAndroid::notifyZone jobj == null jsonStr="
							+ jsonStr);
			return;
		}
		ChannelLoginMgrUC.notifyZone(jobj);
	}

	// 显示用户中心
	public static void showUserCenter() {
		ChannelLoginMgrUC.showUserCenter();
	}

	// 显示浮层按钮
	public static void showFloatButton() {
		ChannelLoginMgrUC.showFloatButton();
	}

	// 隐藏浮层按钮
	public static void hideFloatButton() {
		ChannelLoginMgrUC.hideFloatButton();
	}

	// 销毁浮层按钮并退出sdk
	public static void destroy() {
		ChannelLoginMgrUC.destroy();
	}
}
