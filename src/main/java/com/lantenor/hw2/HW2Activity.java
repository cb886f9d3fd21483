/*
 * Entry activity that hands itself to the game's Android helpers and then forwards each lifecycle
 * event to the shared HW2LibController singleton. onCreate first points AndroidHelper, MemUtil,
 * the channel login manager and the web view at this activity. It then runs the controller's init
 * and onCreate. Last, it asks the expansion downloader to start HW2ExpansionDownloadService when
 * the main obb file is missing. A NameNotFoundException from that call is only printed.
 */
package com.lantenor.hw2;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.lantenor.hw2.expansion.HW2ExpansionDownloadService;
import com.lantenor.hw2lib.HW2LibController;
import com.lantenor.hw2lib.channel.ChannelLoginMgrAndroid;

import org.cocos2dx.lib.Cocos2dxActivity;

public class HW2Activity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidHelper.initWithActivity(this);
		MemUtil.initWithActivity(this);
		ChannelLoginMgrAndroid.initWithActivity(this);
		LKWebViewAndroid.getInstance().setActivity(this);
		HW2LibController.getInstance().init(this);
		HW2LibController.getInstance().onCreate(savedInstanceState);

		try {
			// The status this returns is discarded, and the launch goes on whether or not a
			// download was started.
			DownloaderClientMarshaller.startDownloadServiceIfRequired(this, getIntent(),
					HW2ExpansionDownloadService.class);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		HW2LibController.getInstance().onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		HW2LibController.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		HW2LibController.getInstance().onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		HW2LibController.getInstance().onStop();
	}

	@Override
	protected void onDestroy() {
		// On destroy and back press the controller is told before super runs, the reverse of the
		// other events, so it still acts on a live activity.
		HW2LibController.getInstance().onDestroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		HW2LibController.getInstance().onBackPressed();
		super.onBackPressed();
	}
}
