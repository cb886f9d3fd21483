/*
 * A single Robolectric launch, then two checks: the version string the helper reports, and the
 * HW2LibController log naming setActivity, onCreate, onStart and onResume in that order.
 */
package com.lantenor.hw2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The README's start: Android launches HW2Activity through create, start and resume. */
@RunWith(RobolectricTestRunner.class)
public class HW2ActivityTest {

	@Test
	public void launchSetsThePartsGoing() {
		Robolectric.buildActivity(HW2Activity.class).setup();

		assertEquals("1.0", AndroidHelper.getVersion());
		assertEquals(List.of("setActivity", "onCreate", "onStart", "onResume"), Logs.of("HW2LibController"));
	}
}
