/*
 * Cuts a name to its first 127 characters; shorter names pass unchanged.
 */
package tracing;

public final class TraceTag {
	public static String toSectionName(String name) {
		return name.length() > 127 ? name.substring(0, 127) : name;
	}
}
