/*
 * Wraps the UC game SDK for login, zone reporting, the user centre and the floating button, and
 * every call shares one static Activity. initWithActivity must run first: it stores the Activity
 * and starts SDK initialisation, whose success callback creates the float button and signals
 * native code. login reports the session id through loginSuccess, and notifyZone forwards role
 * data in two forms. The float button methods post their SDK calls to the UI thread.
 */
package com.lantenor.hw2lib.channel;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.GameParamInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelLoginMgrUC {

	private static final String TAG = "ChannelLoginMgrUC";
	/**
	 * Set only by initWithActivity and used by every other method, so initWithActivity has to be
	 * called before them.
	 */
	static Activity CURRENT_ACTIVITY = null;

	public static void initWithActivity(Activity activity) {
		CURRENT_ACTIVITY = activity;

		GameParamInfo gpi = new GameParamInfo();
		boolean isDebug = false;
		gpi.setCpId(ChannelMgr.UC_INFO_CPID);
		gpi.setGameId(ChannelMgr.UC_INFO_GAME_ID);

		// Exceptions thrown while setting up the SDK are caught and dropped without a log entry.
		try {

			// 登出通知不做处理
			UCCallbackListener<String> logoutListener = new UCCallbackListener<String>() {

				@Override
				public void callback(int statuscode, String data) {
				}
			};
			UCGameSDK.defaultSDK().initSDK(CURRENT_ACTIVITY,
					UCLogLevel.DEBUG, isDebug, gpi, new UCCallbackListener<String>() {

						@Override
						public void callback(int code, String msg) {
							System.out.println("msg:" + msg);
							// Code 0 means initialisation succeeded: the float button is created
							// before native code is told. Any other code is ignored, so native
							// code gets no init callback.
							switch (code) {
							case 0:
								createFloatButton();
								// 初始化成功
								ChannelLoginMgrAndroid.cppInitCallBack("");
								break;
							default:
								break;
							}
						}

					});
			// 设置登陆界面类型
			UCGameSDK.defaultSDK().setLoginUISwitch(
					UCLoginFaceType.USE_WIDGET);

			// 横屏
			UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);

			// 设置登出通知
			UCGameSDK.defaultSDK().setLogoutNotifyListener(logoutListener);
		} catch (Exception e) {
		}
	}

	public static void createFloatButton() {
		// SDK view calls are posted to the Activity's UI thread so that callers on other threads
		// can invoke these methods.
		CURRENT_ACTIVITY.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					Log.d(TAG, "uc createFloatButton........");
					UCGameSDK.defaultSDK().createFloatButton(
							CURRENT_ACTIVITY, new UCCallbackListener<String>() {

								@Override
								public void callback(int statuscode, String data) {
								}
							});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	public static void login() {
		CURRENT_ACTIVITY.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try{
				UCGameSDK.defaultSDK().login(CURRENT_ACTIVITY,
						new UCCallbackListener<String>() {

							@Override
							public void callback(int code, String msg) {
								// Only a zero result leads to loginSuccess; a non-zero result
								// sends nothing back to native code.
								if (code == 0) {
									loginSuccess();
								}
							}
						});
				}
				catch(Exception e){
					
				}
			}

		});

	}

	// 登录成功之后
	public static void loginSuccess() {
		try {
			// Builds the JSON native code expects, for example {"channel":"UC","sid":<session
			// id>}, reading the session id from the SDK after login.
			JSONObject jobj = new JSONObject();
			jobj.put(ChannelMgr.JSON_NAME_CHANNEL_TYPE,
					ChannelMgr.JSON_VALUE_CHANNEL_TYPE_UC);
			jobj.put(ChannelMgr.JSON_NAME_UC_SID, UCGameSDK.defaultSDK()
					.getSid());
			ChannelLoginMgrAndroid.cppLoginCallBack(jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 通知区服信息
	public static void notifyZone(JSONObject jobj) {
		Log.d(TAG, "ChannelLoginMgrUC::notifyZone.........." + jobj.toString());
		try {
			// Json获取角色信息
			String zoneId = jobj
					.getString(ChannelMgr.JSON_NAME_LOGIN_INFO_ZONE_ID);
			String zoneName = jobj
					.getString(ChannelMgr.JSON_NAME_LOGIN_INFO_ZONE_NAME);
			String roleId = jobj
					.getString(ChannelMgr.JSON_NAME_LOGIN_INFO_ROLE_ID);
			String roleName = jobj
					.getString(ChannelMgr.JSON_NAME_LOGIN_INFO_ROLE_NAME);
			String roleLevel = jobj
					.getString(ChannelMgr.JSON_NAME_LOGIN_INFO_ROLE_LEVEL);

			// 方式一 传递角色信息
			UCGameSDK.defaultSDK().notifyZone(zoneName, roleId, roleName);

			// 方式二 传递扩展数据 loginGameRole
			int zoneIdNum = 0;
			// A non-numeric zone id leaves zoneIdNum at 0; for example "12" is sent as 12 but "s1"
			// is sent as 0.
			try {
				zoneIdNum = Integer.parseInt(zoneId);
			} catch (NumberFormatException e) {
			}
			JSONObject jsonExData = new JSONObject();
			jsonExData.put("roleId", roleId);
			jsonExData.put("roleName", roleName);
			jsonExData.put("roleLevel", roleLevel);
			jsonExData.put("zoneId", zoneIdNum);
			jsonExData.put("zoneName", zoneName);
			UCGameSDK.defaultSDK().submitExtendData("loginGameRole",
					jsonExData);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds {"channel":"UC"} and passes it to the native logout callback.
	 */
	public static void logout() {
		try {
			JSONObject jobj = new JSONObject();
			jobj.put(ChannelMgr.JSON_NAME_CHANNEL_TYPE,
					ChannelMgr.JSON_VALUE_CHANNEL_TYPE_UC);
			ChannelLoginMgrAndroid.cppLogoutCallBack(jobj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void showFloatButton() {
		CURRENT_ACTIVITY.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					Log.d(TAG, "uc showFloatButton........");
					UCGameSDK.defaultSDK().showFloatButton(
							CURRENT_ACTIVITY, 100, 50, true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	public static void hideFloatButton() {
		CURRENT_ACTIVITY.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try {
					Log.d(TAG, "uc hideFloatButton........");
					// Hiding reuses showFloatButton with the same position and false as the
					// visibility flag.
					UCGameSDK.defaultSDK().showFloatButton(
							CURRENT_ACTIVITY, 100, 50, false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	public static void destroy() {
		// Destroys the float button, then exits the SDK; unlike the other button methods, this
		// runs directly on the calling thread rather than being posted to the UI thread.
		UCGameSDK.defaultSDK().destoryFloatButton(CURRENT_ACTIVITY);
		UCGameSDK.defaultSDK().exitSDK();
	}

	public static void showUserCenter() {
		try {
			// An empty listener is always passed, and the SDK's null-listener exception is caught
			// and ignored.
			UCGameSDK.defaultSDK().enterUserCenter(CURRENT_ACTIVITY,
					new UCCallbackListener<String>() {

						@Override
						public void callback(int statuscode, String data) {

						}
					});
		} catch (UCCallbackListenerNullException e1) {
		}

	}
}
