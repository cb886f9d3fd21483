/*
 * Shows one embedded web page over a Cocos2d-x activity, or hands a URL to an external viewer. A
 * lazily created singleton holds the activity, a full-window LinearLayout added on top of its
 * content, and at most one WebView; the static entry points forward to it. setActivity must run
 * before addWebView or removeWebView. Those two post their view changes to the UI thread, so the
 * view work happens there whatever thread calls them.
 */
package com.lantenor.hw2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

public class LKWebViewAndroid {

	private Cocos2dxActivity currentActivity = null;
	private LinearLayout m_webLayout;
	private WebView m_webView = null;

	public static LKWebViewAndroid instance = null;

	public static LKWebViewAndroid getInstance() {
		// Created on the first call, with no locking.
		if (instance == null) {
			instance = new LKWebViewAndroid();
		}
		return instance;
	}

	public void setActivity(Cocos2dxActivity activity)
	{
		currentActivity = activity;
		m_webLayout = new LinearLayout(currentActivity);
		// The layout fills the window above existing content; the web view is placed inside it by
		// margins.
		currentActivity.addContentView(m_webLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	}

	public static void addWebView(float x, float y, float width, float height, String url) {
		getInstance().addWebViewPrivate(x, y, width, height, url);
	}

	public static void removeWebView() {
		getInstance().removeWebViewPrivate();
	}

	public static void openUrl(String absoluteUrl) {
		getInstance().openUrlPrivate(absoluteUrl);
	}


	private void addWebViewPrivate(final float x, final float y, final float width, final float height, final String url) {
		currentActivity.runOnUiThread(new Runnable() {
			@SuppressLint("NewApi") @Override
			public void run() {
				// Any existing view is removed and destroyed first, so at most one is ever shown.
				if (m_webView != null) {
					m_webLayout.removeView(m_webView);
					m_webView.destroy();
				}

				m_webView = new WebView(currentActivity);
				m_webLayout.addView(m_webView);

				// The params are LinearLayout.LayoutParams because addView gave defaults from the
				// LinearLayout parent. Floats are truncated, e.g. x 10.7 gives a 10 px margin.
				LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) m_webView.getLayoutParams();
				linearParams.leftMargin = (int) x;
				linearParams.topMargin = (int) y;
				linearParams.width = (int) width;
				linearParams.height = (int) height;
				m_webView.setLayoutParams(linearParams);
				m_webView.setBackgroundColor(Color.TRANSPARENT);

				// Every load goes to the network rather than the cache.
				m_webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				m_webView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						// Returning false lets this WebView load followed links itself instead of
						// opening another app.
						return false;
					}
				});
				m_webView.loadUrl(url);
			}
		});
	}

	private void removeWebViewPrivate() {
		// This check on the calling thread skips posting when nothing is shown.
		if (m_webView != null) {
			currentActivity.runOnUiThread(new Runnable() {
				public void run() {
					// Checked again on the UI thread because an earlier posted removal may already
					// have cleared the view.
					if (m_webView == null) {
						return;
					}
					m_webLayout.removeView(m_webView);
					m_webView.destroy();
					m_webView = null;
				}
			});
		}
	}

	private void openUrlPrivate(String absoluteUrl) {
		Log.d("", absoluteUrl);
		Log.d("", "LKWebViewAndroid::openUrl");
		// The only entry point that tolerates setActivity not having been called.
		if (currentActivity == null) {
			Log.d("", "LKWebViewAndroid::openUrl activity not found...");
			return;
		}
		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(absoluteUrl));
			currentActivity.startActivity(intent);
		} catch (Exception e) {
			// Failures, such as no app handling the URL, are only logged.
			Log.d("", "LKWebViewAndroid::openUrl e=" + e.getMessage());
		}
	}
}
