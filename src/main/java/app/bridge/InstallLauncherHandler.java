/*
 * Answers method-channel calls for the activity in one of two modes fixed at construction. Mode 0
 * hands an APK file to the system installer through a FileProvider content URI. Any other mode
 * enables one of two launcher components and disables the other. Each mode accepts a single method
 * name and reports notImplemented for any other.
 */
package app.bridge;

import tuples.NamedValue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import calls.ChannelCall;

import maps.PairMaps;

import java.io.File;
import java.util.Locale;
import java.util.Map;

import checks.StringCompare;

import online.businessite.eshop.MainActivity;

import results.MethodResult;

import handlers.MethodHandler;

public final class InstallLauncherHandler implements MethodHandler {
    /**
     * Selects the branch in handle: 0 handles installApk, and every other value handles
     * setLauncher.
     */
    public final int mode;
    public final MainActivity activity;

	public InstallLauncherHandler(MainActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

    @Override
    public final void handle(ChannelCall call, MethodResult result) {
        switch (mode) {
            case 0: {
                boolean ok = false;
                if (call.method.equals("installApk")) {
                    String path = (String) call.argument("path");
                    if (path == null) {
                        result.error("NO_PATH", "APK path required", null);
                    } else {
                        try {
                            File file = new File(path);
                            if (file.exists()) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                // The authority is the app's package name plus ".fileprovider", so
                                // it must match the provider declared for this package or
                                // getUriForFile throws, which is caught below.
                                Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".fileprovider", file);
                                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                                // Lets the installer read the content URI.
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                // Required because the intent is started with a context that may
                                // lack a task of its own.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                                ok = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reports false when the file does not exist or any step threw, and true
                        // only once startActivity returned.
                        result.success(ok);
                    }
                } else {
                    result.notImplemented();
                }
                break;
            }
            default: {
                boolean ok = false;
                if (call.method.equals("setLauncher")) {
                    String iconKey = (String) call.argument("icon_key");
                    if (iconKey == null) {
                        iconKey = "default";
                    }

                    // Trim Unicode whitespace and space characters from both ends
                    int start = 0;
                    int end = iconKey.length() - 1;
                    boolean startFound = false;
                    // Scans forward until the first non-blank character is found, then backward
                    // from the end; for "  Nino " start ends at 2 and end at 5, giving "Nino". An
                    // empty or all-blank key leaves start past end, so the substring is empty.
                    while (start <= end) {
                        char c = iconKey.charAt(startFound ? end : start);
                        boolean blank = Character.isWhitespace(c) || Character.isSpaceChar(c);
                        if (!startFound) {
                            if (!blank) {
                                startFound = true;
                            } else {
                                start++;
                            }
                        } else {
                            if (!blank) {
                                break;
                            }
                            end--;
                        }
                    }
                    String key = iconKey.substring(start, end + 1).toLowerCase(Locale.ROOT);

                    try {
                        PackageManager pm = activity.getApplicationContext().getPackageManager();
                        String packageName = activity.getApplicationContext().getPackageName();
                        Map<String, String> launcherMap = PairMaps.ofPairs(new NamedValue("default", packageName + ".LauncherDefault"), new NamedValue("nino", packageName + ".LauncherNino"));
                        // Any key not in the map, including an empty one, falls back to "default",
                        // so exactly one component ends up enabled.
                        String selectedKey = launcherMap.containsKey(key) ? key : "default";
                        for (Map.Entry<String, String> entry : launcherMap.entrySet()) {
                            boolean enabled = StringCompare.areEqual(entry.getKey(), selectedKey);

                            ComponentName component = new ComponentName(packageName, entry.getValue());
                            // DONT_KILL_APP keeps the running process alive while the enabled
                            // state changes.
                            pm.setComponentEnabledSetting(component, enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                        }
                        ok = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // icon_key echoes the trimmed, lowercased request, not the key that was
                    // actually selected after fallback.
                    result.success(PairMaps.ofPairs(
                            new NamedValue("ok", ok),
                            new NamedValue("icon_key", key),
                            new NamedValue("native", true)));
                } else {
                    result.notImplemented();
                }
                break;
            }
        }
    }
}
