/*
 * Drives LKWebViewAndroid's static calls after a real HW2Activity launch and checks the views and
 * intents they leave behind. addWebView puts a WebView into a LinearLayout and removeWebView
 * empties it. openUrl fires an ACTION_VIEW intent for the URL, or with no instance only logs.
 */
package com.lantenor.hw2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The in-game web page and opening a URL, as the game calls them. */
@RunWith(RobolectricTestRunner.class)
public class LKWebViewAndroidTest {

	@Test
	public void addWebViewShowsThePageAndRemoveWebViewTakesItOut() {
		HW2Activity activity = Robolectric.buildActivity(HW2Activity.class).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The launch is expected to add the web layout as the last child of android.R.id.content,
		// so the final child is taken.
		LinearLayout webLayout = (LinearLayout) content.getChildAt(content.getChildCount() - 1);

		LKWebViewAndroid.addWebView(10, 20, 300, 200, "https://example.com/notice");
		assertEquals(1, webLayout.getChildCount());
		WebView webView = (WebView) webLayout.getChildAt(0);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
		// The four arguments map in order to leftMargin 10, topMargin 20, width 300 and height
		// 200.
		assertEquals(List.of(10, 20, 300, 200),
				List.of(params.leftMargin, params.topMargin, params.width, params.height));
		assertEquals("https://example.com/notice", shadowOf(webView).getLastLoadedUrl());

		LKWebViewAndroid.removeWebView();
		assertEquals(0, webLayout.getChildCount());
	}

	@Test
	public void openUrlStartsTheBrowser() {
		HW2Activity activity = Robolectric.buildActivity(HW2Activity.class).setup().get();
		LKWebViewAndroid.openUrl("https://example.com/shop");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.com/shop", intent.getDataString());
	}

	@Test
	public void openUrlWithoutAnActivityOnlyLogs() {
		// With the static instance set to null, openUrl has no activity to start from.
		LKWebViewAndroid.instance = null;
		LKWebViewAndroid.openUrl("https://example.com/shop");
		assertEquals("LKWebViewAndroid::openUrl activity not found...", Logs.last(""));
		// Nothing may be started on the application either.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
