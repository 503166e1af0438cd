/*
 * Holds one channel request: a method name plus named arguments.
 */
package calls;

import java.util.Map;

public final class ChannelCall {
	public final String method;
	private final Map<String, Object> arguments;

	public ChannelCall(String method, Map<String, Object> arguments) {
		this.method = method;
		this.arguments = arguments;
	}

	/**
	 * An absent key and a key mapped to null both come back as null.
	 */
	public Object argument(String key) {
		return arguments.get(key);
	}
}
