/*
 * Exercises both registered channels through ChannelExample.send on an activity built fresh before
 * each test. Each test checks the reply string, any started activity or launcher entries, and that
 * a method sent to the other channel is not implemented.
 */
package online.businessite.eshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	@Before
	public void start() {
		// setup() drives the activity through onCreate, which fills channels.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Wraps one key/value pair as the whole argument map.
	 */
	private String send(String channel, String method, String key, Object value) {
		Map<String, Object> arguments = new HashMap<>();
		arguments.put(key, value);
		return ChannelExample.send(activity, channel, method, arguments);
	}

	@Test
	public void installApkHandsAnExistingFileToTheInstaller() throws Exception {
		File apk = File.createTempFile("app", ".apk");
		assertEquals("true", send("installer", "installApk", "path", apk.getPath()));
		Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The URI joins the provider authority, a "root" segment and the file's canonical path
		// rather than the path as given.
		assertEquals("content://online.businessite.eshop.fileprovider/root" + apk.getCanonicalPath(), intent.getDataString());
		assertEquals("application/vnd.android.package-archive", intent.getType());
		// Flags must match exactly, so any extra flag fails the test.
		assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());

		assertTrue(apk.delete());
		// Once the file is gone the reply is "false", and no activity is started.
		assertEquals("false", send("installer", "installApk", "path", apk.getPath()));
		assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
		assertEquals("error NO_PATH: APK path required", send("installer", "installApk", "path", null));
		assertEquals("not implemented", send("installer", "setLauncher", "icon_key", "nino"));
	}

	@Test
	public void setLauncherEnablesExactlyOneAlias() {
		// " NINO " comes back as "nino", so the key is trimmed and lower-cased; the expected text
		// also fixes the reply map's key order.
		assertEquals("{ok=true, icon_key=nino, native=true}", send("launcher", "setLauncher", "icon_key", " NINO "));
		assertEquals(List.of("online.businessite.eshop.LauncherNino"), ChannelExample.launcherEntries(activity));
		// An unknown key is echoed as given, yet the default entry is the one left listed.
		assertEquals("{ok=true, icon_key=unknown, native=true}", send("launcher", "setLauncher", "icon_key", "unknown"));
		assertEquals(List.of("online.businessite.eshop.LauncherDefault"), ChannelExample.launcherEntries(activity));

		// Switching to nino first makes the null case a real change back to default.
		send("launcher", "setLauncher", "icon_key", "nino");
		assertEquals("{ok=true, icon_key=default, native=true}", send("launcher", "setLauncher", "icon_key", null));
		assertEquals(List.of("online.businessite.eshop.LauncherDefault"), ChannelExample.launcherEntries(activity));
		assertEquals("not implemented", send("launcher", "installApk", "path", "app.apk"));
	}
}
