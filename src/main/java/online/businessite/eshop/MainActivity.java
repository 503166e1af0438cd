/*
 * Activity that, on creation, registers two handlers by channel name for callers to look up.
 */
package online.businessite.eshop;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

import app.bridge.InstallLauncherHandler;
import handlers.MethodHandler;
import maps.PairMaps;
import tuples.NamedValue;

public class MainActivity extends Activity {
	/**
	 * Stays null until onCreate runs; its keys are "installer" and "launcher".
	 */
	public Map<String, MethodHandler> channels;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		channels = PairMaps.ofPairs(
				new NamedValue("installer", new InstallLauncherHandler(this, 0)),
				new NamedValue("launcher", new InstallLauncherHandler(this, 1)));
	}
}
