/*
 * Reads the app's first signing certificate as bytes, and Base64-encodes bytes on one line.
 */
package com.ralvaza.music.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

public class HashUtil {
	public static byte[] getSignature(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
		} catch (Exception e) {
			// Any failure, such as a missing package or no signatures, yields an empty array
			// instead of throwing.
			return new byte[0];
		}
	}

	public static String encode(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}
}
