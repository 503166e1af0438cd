/*
 * Callback contract: a handler reads one call and reports through the result.
 */
package handlers;

import calls.ChannelCall;
import results.MethodResult;

public interface MethodHandler {
	void handle(ChannelCall call, MethodResult result);
}
