/*
 * Exercises SecurityUtil's static helpers mostly through round trips and equalities rather than
 * fixed outputs. Text from encodeString decodes back only with the default key. buildSign gives 32
 * characters, ignores map order and any existing sign entry, and changes when a value changes.
 * digestStream must match digestHex on the same bytes, and the XOR-digit encoding must round-trip.
 */
package cn.uc.gamesdk.security.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;

/** Packet text with the built-in keys, the request signature and the digests. */
public class SecurityUtilTest {

	@Test
	public void packetTextComesBackOnlyWithTheDefaultKey() {
		String text = "{\"cmd\":\"login\",\"zone\":12}";
		assertEquals(text, SecurityUtil.decodeWithDefaultKey(SecurityUtil.encodeString(text)));
		assertNotEquals(text, SecurityUtil.decodeWithAltKey(SecurityUtil.encodeString(text)));
	}

	@Test
	public void signIgnoresParameterOrderAndTheSignParameter() {
		// LinkedHashMap keeps insertion order, so the two maps really present zone and role in
		// opposite orders to buildSign.
		HashMap<String, String> params = new LinkedHashMap<>();
		params.put("zone", "12");
		params.put("role", "Aria");
		HashMap<String, String> reordered = new LinkedHashMap<>();
		reordered.put("sign", "old");
		reordered.put("role", "Aria");
		reordered.put("zone", "12");
		String sign = SecurityUtil.buildSign("sid1", "1700000000", "apikey", params);
		assertEquals(32, sign.length());
		assertEquals(sign, SecurityUtil.buildSign("sid1", "1700000000", "apikey", reordered));

		params.put("zone", "13");
		assertNotEquals(sign, SecurityUtil.buildSign("sid1", "1700000000", "apikey", params));
	}

	@Test
	public void digestsAgree() {
		// This is the standard MD5 test vector for "abc", so digestHex must be lowercase hex MD5.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", SecurityUtil.digestHex("abc"));
		String text = "a longer text for the stream digest";
		assertEquals(SecurityUtil.digestHex(text), SecurityUtil.digestStream(new ByteArrayInputStream(text.getBytes())));
	}

	@Test
	public void xorDigitsRoundTrip() {
		String encoded = SecurityUtil.encodeXorDigits("Hello, zone 7!", "k3y");
		// Each of the 14 input characters becomes four output characters, so "Hello, zone 7!"
		// encodes to 56.
		assertEquals(14 * 4, encoded.length());
		assertEquals("Hello, zone 7!", SecurityUtil.decodeXorDigits(encoded, "k3y"));
	}
}
