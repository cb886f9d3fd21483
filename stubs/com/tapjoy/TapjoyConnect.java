// Stand-in for the Tapjoy SDK's TapjoyConnect (ad network), not the vendor's code; logs the connect request.
package com.tapjoy;

import android.content.Context;
import android.util.Log;

public class TapjoyConnect {
	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		// Only logs; Tapjoy's call connects to its servers.
		Log.d("TapjoyConnect", "requestTapjoyConnect appId=" + appId + " secretKey=" + secretKey);
	}
}
