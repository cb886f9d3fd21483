/*
 * Signing, hashing and key-handling helpers built around PacketCipher. getDecodeKeys turns each
 * sixteen-entry table of digit strings into the integer master keys PacketCipher needs, via
 * decodeXorDigits, Base64 decoding and bytesToInt. encodeString and decodeWithDefaultKey use the
 * same table, so their packets round-trip, while decodeWithAltKey uses the other. buildSign joins
 * session, time, API key and sorted parameters and hashes them with digestHex; digestStream and
 * toHex give an MD5 hex for a stream.
 */
package cn.uc.gamesdk.security.crypto;

import cn.uc.gamesdk.log.Logger;
import cn.uc.gamesdk.security.StringUtil;

import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecurityUtil {

	private final static String TAG = "SecurityUtil";

	private static final String FIRST_MASTER_KEY =
		"00610013";
	/**
	 * Each table has 16 entries, matching the 16 ints PacketCipher reads (eight initial keys,
	 * eight increments); both tables share their first entry.
	 */
	private static final String[] KEYS_A =
		{FIRST_MASTER_KEY,
		"00630043",
		"00600059",
		"01020059",
		"00990029",
		"01220043",
		"00510043",
		"00990059",
		"00500013",
		"00370059",
		"00520029",
		"00510029",
		"00430043",
		"00180013",
		"00980043",
		"00480013"};
	private static final String[] KEYS_B =
		{FIRST_MASTER_KEY,
		"00040029",
		"00230029",
		"00960043",
		"00310029",
		"00520029",
		"01000043",
		"00400013",
		"01020043",
		"00030043",
		"00520029",
		"00300013",
		"00280059",
		"00620029",
		"00400043",
		"00030029"};

	/**
	 * 对输入流生成摘要，返回hex
	 */
	public static String digestStream(InputStream input) {
		final String ALGORITHM = "MD5";
		try {

			MessageDigest digester = MessageDigest.getInstance(ALGORITHM);

			byte[] bytes = new byte[1024];
			int byteCount;
			// Reads in 1 KB chunks until read reports no bytes; the stream is not closed here, so
			// the caller still owns it.
			while ((byteCount = input.read(bytes)) > 0) {
				digester.update(bytes, 0, byteCount);
			}
			return toHex(digester.digest());
		} catch (Exception e) {
			// Any failure, including an I/O error part way through, yields null rather than a
			// partial hash.
			return null;
		}
	}

	/**
	 * 摘要后返回hex
	 */
	public static String digestHex(String in) {
		String str = "";
		try {
			MessageDigest digester = MessageDigest.getInstance("MD5");
			StringBuilder hexValue = new StringBuilder();
			digester.reset();
			// getBytes uses the platform default charset, so non-ASCII input can hash differently
			// on differently configured devices.
			digester.update(in.getBytes());
			byte[] digest = digester.digest();
			hexValue.setLength(0);
			for (int i = 0; i < digest.length; i++) {
				int d = 0xff & digest[i];
				// Pads one-digit values, e.g. 0x0a becomes "0a", so the result is always 32 hex
				// characters.
				if (d < 0x10) {
					hexValue.append('0');
				}
				hexValue.append(Integer.toHexString(d));
			}
			str = hexValue.toString();
		} catch (NoSuchAlgorithmException e) {
			// When the algorithm is missing, the logged error is the only trace and "" is
			// returned.
			Logger.error(TAG, "static", e
					.toString());
		}
		return str;
	}

	public static String encodeXorDigits(String str, String key) {
		int[] codes = new int[str.length()];
		// j 循环计数
		int j = 0;
		for (int i = 0; i < str.length(); i++) {
			// Wrapping the index repeats the key, e.g. key "Qz" is applied as Q, z, Q, z and so
			// on.
			if (j == key.length()) {
				j = 0;
			}

			// Example: "p" with key "Qz" gives 112 ^ 81 = 33, written below as "0033".
			codes[i] = str.charAt(i) ^ key.charAt(j);
			j++;
		}
		// 每个数字左侧补0到4位
		String group = "";
		String result = "";
		for (int i = 0; i < str.length(); i++) {
			// Fixed four-digit groups let decodeXorDigits split the result back without
			// separators.
			if (codes[i] < 10) {
				group = "000" + codes[i];
			} else if (codes[i] < 100) {
				group = "00" + codes[i];
			} else if (codes[i] < 1000) {
				group = "0" + codes[i];
			}
			result = result + group;
		}
		return result;
	}

	/**
	 * 构造签名<br />
	 * <code>
	 * <ul>
	 * 使用: <li>sid</li> <li>time</li> <li>apiKey</li> <li>排序后的参数名值对(如同GET提交)</li>
	 * </ul>
	 * </code>
	 */
	public static String buildSign(String sid, String time, String apiKey,
			HashMap<String, String> params) {
		List<String> paramList = buildParamList(params);
		StringBuilder sb = new StringBuilder();
		// Parts are joined without separators: sid "s", time "1", apiKey "k" and params {b=2, a=1,
		// sign=x} give "s1ka=1b=2" before hashing.
		sb.append(sid).append(time).append(apiKey);
		// Sorting whole "name=value" strings makes the signature independent of HashMap iteration
		// order.
		Collections.sort(paramList);
		for (String p : paramList) {
			sb.append(p);
		}
		return digestHex(sb.toString());
	}

	public static String decodeWithDefaultKey(byte[] buff) {
		// Decrypts buff in place; the status returned by decrypt is not looked at here.
		PacketCipher.decrypt(buff,getDecodeKeys(KEYS_B));
		// Takes the payload between header and checksum, so a 13-byte packet gives new
		// String(buff, 8, 3) in the default charset.
		return new String(buff, PacketCipher.KEY_SIZE, buff.length - PacketCipher.MIN_PACKET_SIZE);
	}

	/**
	 * 构造参数连接列表，忽略sign
	 */
	private static List<String> buildParamList(Map<String, String> params) {
		List<String> ret = new ArrayList<String>(params.size());
		for (Map.Entry<String, String> p : params.entrySet()) {
			String value = p.getValue();
			String name = p.getKey();
			// Only a key spelled exactly "sign" is dropped; a null value is appended as
			// "name=null".
			if (!name.equals("sign")) {
				ret.add(p.getKey() + "=" + value);
			}
		}
		return ret;
	}

	private static int[] getDecodeKeys(String[] keys) {
		int[] decodeKeys = new int[keys.length];
		for (int i = 0; i < keys.length; i++) {
			// Each entry is reversed with decodeXorDigits and key "Qz", wrapped in fixed Base64
			// text and decoded; bytesToInt then packs the first four decoded bytes.
			String s = "AAAA"
					+ decodeXorDigits(keys[i], "Qz") + "==";
			byte[] decode = null;
			try {
				decode = Base64Decoder.decode(s);
			} catch (DecodeException e) {
				// On DecodeException, decode stays null and is still passed to bytesToInt.
				Logger.error(TAG, "getDecodeKey", "", e);
			}
			decodeKeys[i] = bytesToInt(decode);
		}
		return decodeKeys;
	}
	public static String decodeXorDigits(String str, String key) {
		// Input is read as four-digit decimal groups; trailing digits beyond a multiple of four
		// are ignored.
		char[] chars = new char[str.length() / 4];
		// j 循环计数
		int j = 0;
		for (int i = 0; i < str.length() / 4; i++) {
			if (j == key.length()) {
				j = 0;
			}
			String group = str.substring(i * 4, i * 4 + 4);
			// parseInt throws NumberFormatException if a group holds anything but digits.
			char code = (char) Integer.parseInt(group);
			// Example: "0033" with key "Qz" gives 33 ^ 81 = 112, i.e. 'p', undoing
			// encodeXorDigits.
			chars[i] = (char) (key.charAt(j) ^ code);
			j++;
		}

		String result = "";
		for (int i = 0; i < str.length() / 4; i++) {

			result += chars[i];
		}
		return result;
	}
	public static String decodeWithAltKey(byte[] buff) {
		// Same as decodeWithDefaultKey but with the other table, so it recovers only packets built
		// with that table's keys.
		PacketCipher.decrypt(buff,getDecodeKeys(KEYS_A));
		return new String(buff, PacketCipher.KEY_SIZE, buff.length - PacketCipher.MIN_PACKET_SIZE);
	}

	public static byte[] encodeString(String string) {
		// Uses header type 5 and the same table as decodeWithDefaultKey, so its output decodes
		// there.
		return PacketCipher.encrypt(5, string.getBytes(), getDecodeKeys(KEYS_B));
	}

	private static String toHex(byte[] bytes) {
		final char[] HEX = "0123456789abcdef".toCharArray();
		int length = bytes.length;
		char[] out = new char[length * 2];
		for (int i = 0; i < length; i++) {
			byte bits = bytes[i];
			// The unsigned shift and mask pick the high nibble; e.g. byte -1 (0xff) becomes "ff".
			out[i * 2] = HEX[(bits >>> 4) & 0x0F];
			out[i * 2 + 1] = HEX[bits & 0x0F];
		}
		return new String(out);
	}

	public static boolean isValidKey(String key) {
		return (!StringUtil.isEmpty(key))
				&& key.startsWith("");
	}

	/**
	 * Bytes 转int
	 */
	private static int bytesToInt(byte[] res) {
		// Packs big-endian and needs at least four bytes. Masking stops sign extension, so
		// {0x01,0x02,0x03,0x04} gives 0x01020304 and a byte of -1 contributes 0xff rather than all
		// ones.
		return (res[0] & 0xff) << 24 | (res[1] & 0xff) << 16
				| (res[2] & 0xff) << 8 | res[3] & 0xff;
	}
}
