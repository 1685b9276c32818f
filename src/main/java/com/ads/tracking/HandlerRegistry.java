package com.ads.tracking;

/**
 * Looks up the JavaScript result for a bridge call.
 */
public interface HandlerRegistry {
	/**
	 * action is the URL text after the namespace prefix and its colon.
	 */
	JsCallResult lookup(String action);
}
