/*
 * Null-safe string equality: two nulls match, one null does not.
 */
package checks;

import java.util.Objects;

public final class StringCompare {
	public static boolean areEqual(String a, String b) {
		return Objects.equals(a, b);
	}
}
