// Stand-in for the UC game SDK's DecodeException, not the vendor's code; a failed Base64 decode.
package cn.uc.gamesdk.security.crypto;

public class DecodeException extends Exception {
	public DecodeException(Throwable cause) {
		super(cause);
	}
}
