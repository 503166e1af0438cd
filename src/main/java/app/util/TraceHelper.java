/*
 * Opens an Android trace section, first cutting names of 124 or more characters to 124 plus "...".
 */
package app.util;

import android.os.Trace;

import tracing.TraceTag;

public abstract class TraceHelper implements AutoCloseable {
	public static String abbreviate(String string) {
		if (string.length() < 124) {
			return string;
		}

		return string.substring(0, 124).concat("...");
	}

	public static void beginTrace(String name) {
		Trace.beginSection(TraceTag.toSectionName(abbreviate(name)));
	}
}
