/*
 * Static slots for network keys, endpoint URLs and request headers, shared process-wide and
 * readable from anywhere.
 */
package com.ralvaza.music.config;

import java.util.Map;

public class NetworkConfig {
	public static String appKey;
	public static String appSecret;
	public static String adUrl;
	public static String statUrl;
	public static String updateUrl;
	public static String configUrl;
	public static String fallbackUrl;
	public static Map<String, String> headers;
}
