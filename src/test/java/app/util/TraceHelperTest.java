/*
 * Checks, via Robolectric's recorded trace sections, that TraceHelper.beginTrace shortens an
 * over-long name and keeps a short one.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTrace;

@RunWith(RobolectricTestRunner.class)
public class TraceHelperTest {
	@Test
	public void beginTraceCutsALongNameToFit() {
		String name = "a".repeat(200);
		TraceHelper.beginTrace(name);
		TraceHelper.beginTrace("short");
		// 200 characters become 124 plus "...", 127 in all.
		assertEquals(List.of("short", name.substring(0, 124) + "..."), new ArrayList<>(ShadowTrace.getCurrentSections()));
	}
}
