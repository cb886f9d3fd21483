// Stand-in for the UC game SDK's Base64Decoder, not the vendor's code; hands on to java.util.Base64.
package cn.uc.gamesdk.security.crypto;

import java.util.Base64;

public class Base64Decoder {
	public static byte[] decode(String str) throws DecodeException {
		try {
			return Base64.getDecoder().decode(str);
		} catch (IllegalArgumentException e) {
			throw new DecodeException(e);
		}
	}
}
