/*
 * Reads Robolectric's captured log for one tag, oldest message first. last returns the newest
 * message and throws IndexOutOfBoundsException when the tag has none.
 */
package com.lantenor.hw2;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The android.util.Log messages of one tag in this test, oldest first. */
public class Logs {
	public static List<String> of(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	public static String last(String tag) {
		List<String> messages = of(tag);
		return messages.get(messages.size() - 1);
	}
}
