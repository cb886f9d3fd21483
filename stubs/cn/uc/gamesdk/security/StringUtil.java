// Stand-in for the UC game SDK's StringUtil, not the vendor's code; the one string check the project uses.
package cn.uc.gamesdk.security;

public class StringUtil {
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
