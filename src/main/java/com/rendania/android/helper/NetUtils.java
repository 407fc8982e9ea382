/*
 * Drains an InputStream into memory in 1024-byte chunks until read returns -1, and readString
 * decodes the result with the platform default charset. The stream is never closed here, so the
 * caller owns it.
 */
package com.rendania.android.helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class NetUtils {
	public static byte[] readBytes(InputStream is) throws IOException {
		try {
			byte[] buffer = new byte[1024];
			int len = -1;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			while ((len = is.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}
			baos.close();
			return baos.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}

	public static String readString(InputStream is) throws IOException {
		return new String(readBytes(is));
	}
}
