// Stand-in for the UC game SDK's UCGameSDK (sign-in service), not the vendor's code; keeps init, session and
// float-button state by the SDK's own rules and logs what it is handed.
package cn.uc.gamesdk;

import android.app.Activity;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Keeps one shared instance whose init flag, session id and float-button flag gate later calls:
 * login succeeds only after initSDK got an activity and positive cp and game ids, and exitSDK
 * clears both. In this stub, login shows no screen and returns a random UUID as the sid, unlike
 * the real SDK, which opens its own login UI.
 */
public class UCGameSDK {
	private static final String TAG = "UCGameSDK";
	private static final int FAIL = -1;
	private static final UCGameSDK SDK = new UCGameSDK();

	private boolean initialised = false;
	private String sid = null;
	private boolean floatButtonCreated = false;

	public static UCGameSDK defaultSDK() {
		return SDK;
	}

	public void initSDK(Activity activity, UCLogLevel logLevel, boolean debug, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
		initialised = activity != null && info.getCpId() > 0 && info.getGameId() > 0;
		Log.d(TAG, "initSDK cpId=" + info.getCpId() + " gameId=" + info.getGameId() + " logLevel="
				+ logLevel + " debug=" + debug + " initialised=" + initialised);
		listener.callback(initialised ? 0 : FAIL, initialised ? "init ok" : "init failed");
	}

	public void setLoginUISwitch(UCLoginFaceType faceType) {
		Log.d(TAG, "setLoginUISwitch " + faceType);
	}

	public void setOrientation(UCOrientation orientation) {
		Log.d(TAG, "setOrientation " + orientation);
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) {
		Log.d(TAG, "setLogoutNotifyListener");
	}

	public void login(Activity activity, UCCallbackListener<String> listener) {
		if (!initialised) {
			Log.d(TAG, "login refused: not initialised");
			listener.callback(FAIL, "not initialised");
			return;
		}
		sid = UUID.randomUUID().toString();
		Log.d(TAG, "login sid=" + sid);
		listener.callback(0, sid);
	}

	public String getSid() {
		return sid;
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener) {
		floatButtonCreated = true;
		Log.d(TAG, "createFloatButton");
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible) {
		if (!floatButtonCreated) {
			throw new IllegalStateException("float button was not created");
		}
		Log.d(TAG, "showFloatButton x=" + (int) x + " y=" + (int) y + " visible=" + visible);
	}

	public void destoryFloatButton(Activity activity) {
		floatButtonCreated = false;
		Log.d(TAG, "destoryFloatButton");
	}

	public void notifyZone(String zoneName, String roleId, String roleName) {
		Log.d(TAG, "notifyZone zoneName=" + zoneName + " roleId=" + roleId + " roleName=" + roleName);
	}

	public void submitExtendData(String type, JSONObject data) {
		Log.d(TAG, "submitExtendData " + type + " " + data);
	}

	public void enterUserCenter(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
		Log.d(TAG, "enterUserCenter loggedIn=" + (sid != null));
		listener.callback(sid != null ? 0 : FAIL, null);
	}

	public void exitSDK() {
		initialised = false;
		sid = null;
		Log.d(TAG, "exitSDK");
	}
}
