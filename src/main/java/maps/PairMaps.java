/*
 * Builds a string-keyed map from name/value pairs in argument order. Each value is cast unchecked
 * to the caller's type, and a repeated name overwrites the earlier value but keeps its first
 * position.
 */
package maps;

import java.util.LinkedHashMap;
import java.util.Map;

import tuples.NamedValue;

public final class PairMaps {
	@SuppressWarnings("unchecked")
	public static <V> Map<String, V> ofPairs(NamedValue... pairs) {
		Map<String, V> map = new LinkedHashMap<>();
		for (NamedValue pair : pairs) {
			map.put(pair.name, (V) pair.value);
		}
		return map;
	}
}
