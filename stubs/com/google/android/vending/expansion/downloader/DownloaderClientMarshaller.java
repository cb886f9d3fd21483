// Stand-in for the Play expansion downloader's DownloaderClientMarshaller, not the vendor's code; starts the
// download service when the main expansion file is not in place.
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class DownloaderClientMarshaller {
	private static final int NO_DOWNLOAD_REQUIRED = 0;
	private static final int DOWNLOAD_REQUIRED = 2;

	public static int startDownloadServiceIfRequired(Context context, Intent notificationClient,
			Class<?> serviceClass) throws NameNotFoundException {
		String packageName = context.getPackageName();
		PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
		File main = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + packageName
				+ "/main." + info.versionCode + "." + packageName + ".obb");
		if (main.exists()) {
			Log.d("DownloaderClientMarshaller", "expansion file in place: " + main);
			return NO_DOWNLOAD_REQUIRED;
		}
		Log.d("DownloaderClientMarshaller", "no " + main + ", starting " + serviceClass.getName());
		// The notificationClient intent is ignored here, while the library's marshaller uses it
		// for the download notification.
		context.startService(new Intent(context, serviceClass));
		return DOWNLOAD_REQUIRED;
	}
}
