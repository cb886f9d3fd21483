/*
 * Configures the expansion-file downloader service. It hands the library the licensing key and
 * salt kept in HW2ExpansionManager, and names HW2ExpansionReceiver as the receiver for its alarms.
 */
package com.lantenor.hw2.expansion;

import android.util.Log;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

public class HW2ExpansionDownloadService extends DownloaderService {
    private static final String TAG = "HW2ExpansionDownloadService";
    // 返回用于许可验证的公钥
    @Override
    public String getPublicKey() {
    	Log.d(TAG, "base64Key = " + HW2ExpansionManager.BASE64_KEY);
        return HW2ExpansionManager.BASE64_KEY;
    }

    // 返回混淆用的盐值
    @Override
    public byte[] getSALT() {
        return HW2ExpansionManager.SALT;
    }

    /**
     * The library is given the receiver by class name. Using getName keeps that name correct if
     * the class is renamed or moved.
     */
    @Override
    public String getAlarmReceiverClassName() {
        return HW2ExpansionReceiver.class.getName();
    }
}
