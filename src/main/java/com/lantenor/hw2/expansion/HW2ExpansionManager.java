/*
 * Two fixed constants and no behaviour: a key string and a 20-byte salt, read as static fields by
 * the expansion download code.
 */
package com.lantenor.hw2.expansion;

/**
 * Licence key and salt that HW2ExpansionDownloadService hands to the downloader.
 */
public class HW2ExpansionManager {
	// The publisher's Play licensing public key (Base64) goes here.
	public static final String BASE64_KEY = "";

	public static final byte[] SALT = new byte[] { 7, 42, -12, -1, 54, 98, -100, -12, 43, 2, -8, -4, 9, 5,
			-106, -107, -33, 45, -1, 84 };
}
