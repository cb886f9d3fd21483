/*
 * Packs a byte payload into a self-checking packet and unpacks it again. encrypt writes an
 * eight-byte header: a fixed three-byte marker, a caller-chosen type byte and four random seed
 * bytes. It then writes the payload XORed with a keystream and two trailing checksum bytes.
 * decrypt verifies the marker, rebuilds the same keystream from the seed and the caller's keys,
 * restores the payload in place and compares the checksum. Both sides derive an eight-byte key
 * from the seed and evolve a copy of the first eight master keys by adding the second eight and
 * that key at each eight-byte block, so both need the same sixteen-int key array.
 */
package cn.uc.gamesdk.security.crypto;

import java.security.SecureRandom;

public class PacketCipher {

	/**
	 * ERR_NULL_INPUT and ERR_GENERIC share the value -1, so a caller cannot tell them apart by
	 * value.
	 */
	public static final int ERR_NULL_INPUT = -1;
	public static final int ERR_BAD_HEADER = -2;
	public static final int ERR_BAD_CHECKSUM = -3;

	public static final int RESULT_OK = 0;
	public static final int ERR_GENERIC = -1;

	public static final int KEY_SIZE = 8;
	/**
	 * Eight header bytes plus two checksum bytes; an empty payload yields exactly this many bytes,
	 * and every packet is payload length plus ten.
	 */
	public static final int MIN_PACKET_SIZE = 10;

	/**
	 * Decrypts a byte array in place using two master keys
	 * @param inputByteArray input byte array
	 * @param masterKeys master keys
	 * @return RESULT_OK on success
	 */
	public static final int decrypt(byte []inputByteArray, int[] masterKeys) {
		// Once the header passes, payload bytes are overwritten before the checksum is compared,
		// so a checksum failure still leaves the buffer altered.
		int result = RESULT_OK;

		if (null == inputByteArray) {
			result = ERR_NULL_INPUT;
		}
		else {
			int inputByteArrayLength = inputByteArray.length;

			// The length test comes first so indexes 0..2 cannot go out of range; byte 3, the
			// header type, is not checked.
			if ((inputByteArrayLength < MIN_PACKET_SIZE) || (inputByteArray[0] != 'm') ||
					(inputByteArray[1] != '9') || (inputByteArray[2] != '0')) {
				result = ERR_BAD_HEADER;
			}
			else {
				// Get master keys
				int[] masterKey0 = new int[KEY_SIZE];
				// masterKeys must hold at least 16 ints: the first eight seed the evolving key,
				// the next eight are the per-block increment; working on copies keeps the caller's
				// array unchanged.
				System.arraycopy(masterKeys, 0, masterKey0, 0, KEY_SIZE);

				int[] masterKey1 = new int[KEY_SIZE];
				System.arraycopy(masterKeys, KEY_SIZE, masterKey1, 0, KEY_SIZE);

				// Generate decryption key
				byte[] encKey = new byte[KEY_SIZE];
				// Bytes 4..7 carry the seed written by encrypt, and the other four key bytes are
				// derived from them exactly as encrypt does. Example: seed byte -100 gives
				// (-100+87)%256 = -13; Java's % keeps the sign, but only the low eight bits
				// survive the cast.
				encKey[0] = inputByteArray[4];
				encKey[1] = inputByteArray[5];
				encKey[2] = inputByteArray[6];
				encKey[3] = inputByteArray[7];
				encKey[4] = (byte)((encKey[0] + 87) % 256);
				encKey[5] = (byte)((encKey[1] + 29) % 256);
				encKey[6] = (byte)((encKey[2] + 171) % 256);
				encKey[7] = (byte)((encKey[3] + 148) % 256);

				int checksum =  0;
				// i and j advance together from 8, so each decrypted byte overwrites its own
				// ciphertext slot and the payload ends up at indexes 8..length-3.
				int j = KEY_SIZE;

				// Stopping two short of the end leaves the checksum bytes undecrypted for the
				// comparison below.
				for (int i = j; i < inputByteArrayLength - 2; i++, j++) {
					// The key is refreshed at packet indexes 8, 16, 24 and so on. encrypt
					// refreshes at payload index 0, 8, 16, which it writes at packet index +8, so
					// both sides use the same key state and slot for each byte. Example: payload
					// byte 9 sits at packet index 17, slot 1 on both sides.
					if ((i % KEY_SIZE) == 0) {
						// Entries can turn negative because encKey bytes are signed and % keeps
						// the sign; this is harmless since every use is cut to its low eight bits.
						masterKey0[0] = (masterKey0[0] + masterKey1[0] + encKey[0]) % 256;
						masterKey0[1] = (masterKey0[1] + masterKey1[1] + encKey[1]) % 256;
						masterKey0[2] = (masterKey0[2] + masterKey1[2] + encKey[2]) % 256;
						masterKey0[3] = (masterKey0[3] + masterKey1[3] + encKey[3]) % 256;
						masterKey0[4] = (masterKey0[4] + masterKey1[4] + encKey[4]) % 256;
						masterKey0[5] = (masterKey0[5] + masterKey1[5] + encKey[5]) % 256;
						masterKey0[6] = (masterKey0[6] + masterKey1[6] + encKey[6]) % 256;
						masterKey0[7] = (masterKey0[7] + masterKey1[7] + encKey[7]) % 256;
					}
					// The ciphertext byte is sign-extended, so decryptedByte may carry high bits;
					// the byte cast and the final mask discard them.
					int decryptedByte = (inputByteArray[i] ^ masterKey0[i % KEY_SIZE]);
					inputByteArray[j] = (byte)(decryptedByte & 0xFF);
					checksum ^= decryptedByte;
				}

				// Expected bytes are the XOR of all plaintext bytes mixed with key slots 0 and 1
				// as left after the last refresh, the same two values encrypt appends. Example:
				// payload {1,2} gives checksum 3, compared against low8(k0^3) and low8(3^k1).
				if ((inputByteArray[inputByteArrayLength - 2] != (byte)((masterKey0[0] ^ checksum) & 0xFF))
						|| (inputByteArray[inputByteArrayLength - 1] != (byte)((checksum ^ masterKey0[1]) & 0xFF))) {
					result = ERR_BAD_CHECKSUM;
				}
			}
		}
		// Only a status is returned; the plaintext is read from the same array at indexes
		// 8..length-3.
		return result;
	}

	/**
	 * Checks only the first two marker bytes, while decrypt also needs the third and a length of
	 * ten. A true result therefore does not guarantee decrypt accepts the data; null or
	 * shorter-than-two input gives false.
	 */
	public static boolean hasMagicHeader(byte[] encodedData) {
		boolean hasMagic = false;
		if (null != encodedData) {
			hasMagic = (encodedData.length >= 2)
					&& (encodedData[0] == 'm') && (encodedData[1] == '9');
		}
		return hasMagic;
	}


	/**
	 * headerType is stored as its low eight bits at index 3 and is not read back by decrypt. The
	 * input array is not modified, and masterKeys follows the same 16-int rule as decrypt.
	 */
	public static final byte[] encrypt(final int headerType, final byte[] byteArrayToEncrypt,
			int[] masterKeys) {

		// Construct master keys
		int[] masterKey0 = new int[KEY_SIZE];
		System.arraycopy(masterKeys, 0, masterKey0, 0, KEY_SIZE);

		int[] masterKey1 = new int[KEY_SIZE];
		System.arraycopy(masterKeys, KEY_SIZE, masterKey1, 0, KEY_SIZE);

		// Create encryption key
		byte[] encKey = new byte[KEY_SIZE];
		// A fresh random seed per call makes two encryptions of the same payload differ; its four
		// bytes go into the header so decrypt can rebuild encKey.
		int seed = new SecureRandom().nextInt();
		encKey[0] = (byte)((seed >> 24) & 0xFF);
		encKey[1] = (byte)((seed >> 16) & 0xFF);
		encKey[2] = (byte)((seed >> 8) & 0xFF);
		encKey[3] = (byte)(seed & 0xFF);
		encKey[4] = (byte)((encKey[0] + 87) % 256);
		encKey[5] = (byte)((encKey[1] + 29) % 256);
		encKey[6] = (byte)((encKey[2] + 171) % 256);
		encKey[7] = (byte)((encKey[3] + 148) % 256);

		// Encrypt
		final int byteArrayToEncryptLength = byteArrayToEncrypt.length;
		int checksum = 0;
		// Example: a 3-byte payload gives a 13-byte packet, with the payload at indexes 8..10 and
		// the checksum at 11 and 12.
		byte[] encodedPacket = new byte[byteArrayToEncryptLength + MIN_PACKET_SIZE];

		encodedPacket[0] = 'm';
		encodedPacket[1] = '9';
		encodedPacket[2] = '0';
		encodedPacket[3] = (byte) headerType;
		encodedPacket[4] = encKey[0];
		encodedPacket[5] = encKey[1];
		encodedPacket[6] = encKey[2];
		encodedPacket[7] = encKey[3];


		for (int i = 0; i < byteArrayToEncryptLength; i++) {
			if ((i % KEY_SIZE) == 0) {
				masterKey0[0] = (masterKey0[0] + masterKey1[0] + encKey[0]) % 256;
				masterKey0[1] = (masterKey0[1] + masterKey1[1] + encKey[1]) % 256;
				masterKey0[2] = (masterKey0[2] + masterKey1[2] + encKey[2]) % 256;
				masterKey0[3] = (masterKey0[3] + masterKey1[3] + encKey[3]) % 256;
				masterKey0[4] = (masterKey0[4] + masterKey1[4] + encKey[4]) % 256;
				masterKey0[5] = (masterKey0[5] + masterKey1[5] + encKey[5]) % 256;
				masterKey0[6] = (masterKey0[6] + masterKey1[6] + encKey[6]) % 256;
				masterKey0[7] = (masterKey0[7] + masterKey1[7] + encKey[7]) % 256;
			}
			// Masking to 0..255 keeps the checksum within eight bits.
			int plainByte = byteArrayToEncrypt[i] & 0xFF;
			encodedPacket[i + KEY_SIZE] = (byte)((masterKey0[i % KEY_SIZE] ^ plainByte) & 0xFF);
			checksum ^= plainByte;
		}

		// These use masterKey0 as left after the last refresh. For an empty payload the loop never
		// runs, so the initial keys are used, and decrypt's loop likewise never runs for a 10-byte
		// packet.
		encodedPacket[byteArrayToEncryptLength + KEY_SIZE] = (byte) ((masterKey0[0] ^ checksum) & 0xFF);
		encodedPacket[byteArrayToEncryptLength + KEY_SIZE + 1] = (byte) ((checksum ^ masterKey0[1]) & 0xFF);

		return encodedPacket;
	}
}
