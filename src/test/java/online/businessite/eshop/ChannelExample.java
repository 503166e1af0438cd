/*
 * Drives MainActivity's channel map from a test. send builds a ChannelCall, hands it to the named
 * channel's handler and turns whichever result callback fires into a string, while launcherEntries
 * lists the app's launchable activities. The run test reads channel, method and arguments from
 * system properties, then prints the reply, any activity the handler started and the launcher
 * entries. MainActivityTest reuses both helpers.
 */
package online.businessite.eshop;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import calls.ChannelCall;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import results.MethodResult;

/** Stands in for the app's UI side: sends one call to a channel of MainActivity and prints what follows. */
@RunWith(RobolectricTestRunner.class)
public class ChannelExample {
	/**
	 * The string is read as soon as handle returns, so only callbacks made synchronously appear in
	 * it.
	 */
	static String send(MainActivity activity, String channel, String method, Map<String, Object> arguments) {
		StringBuilder reply = new StringBuilder();
		activity.channels.get(channel).handle(new ChannelCall(method, arguments), new MethodResult() {
			public void success(Object result) {
				// A null result is rendered as "null".
				reply.append(result);
			}

			public void error(String code, String message, Object details) {
				reply.append("error ").append(code).append(": ").append(message);
			}

			public void notImplemented() {
				reply.append("not implemented");
			}
		});
		return reply.toString();
	}

	static List<String> launcherEntries(MainActivity activity) {
		// Limited to this app's package, so only its own MAIN/LAUNCHER activities are listed.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(activity.getPackageName());
		List<String> names = new ArrayList<>();
		for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(main, 0)) {
			names.add(info.activityInfo.name);
		}
		return names;
	}

	@Test
	public void run() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Map<String, Object> arguments = new HashMap<>();
		// An unset property gives null, so the map may carry null values, which HashMap accepts.
		arguments.put("path", System.getProperty("path"));
		arguments.put("icon_key", System.getProperty("icon_key"));
		System.out.println("reply: " + send(activity, System.getProperty("channel"), System.getProperty("method"), arguments));
		Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
		// Null when the handler started no activity.
		if (started != null) {
			System.out.println("started: " + started.getAction() + " " + started.getData() + " " + started.getType());
		}
		System.out.println("launcher lists: " + launcherEntries(activity));
	}
}
