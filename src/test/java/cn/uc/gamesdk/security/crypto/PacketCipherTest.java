/*
 * Checks PacketCipher's contract with one fixed 16-entry key table. A packet is the payload plus
 * MIN_PACKET_SIZE bytes, and decrypt returns a status code rather than throwing. The header check
 * and the checksum check are each reached by changing a single byte of a valid packet.
 */
package cn.uc.gamesdk.security.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

/** The packet cipher. */
public class PacketCipherTest {
	private static final int[] KEYS = {3, 250, 17, 99, 128, 0, 255, 64, 7, 200, 31, 180, 90, 12, 145, 66};

	@Test
	public void roundTrip() {
		for (int length : new int[] {0, 1, 8, 9, 100}) {
			byte[] payload = new byte[length];
			for (int i = 0; i < length; i++) {
				payload[i] = (byte) (i * 37 + 200);
			}
			byte[] packet = PacketCipher.encrypt(5, payload, KEYS);
			assertEquals(length + PacketCipher.MIN_PACKET_SIZE, packet.length);
			assertEquals(PacketCipher.RESULT_OK, PacketCipher.decrypt(packet, KEYS));
			// decrypt writes its result back into the packet, so the payload is read from bytes 8
			// onward of the same array.
			assertArrayEquals(payload, Arrays.copyOfRange(packet, 8, 8 + length));
		}
	}

	@Test
	public void damagedPacketsAreRefused() {
		assertEquals(PacketCipher.ERR_NULL_INPUT, PacketCipher.decrypt(null, KEYS));
		// Both a short hand-made packet and a real packet with its third byte changed must fail
		// the header check, not the checksum.
		assertEquals(PacketCipher.ERR_BAD_HEADER, PacketCipher.decrypt(new byte[] {'m', '9', '0', 5, 1, 2, 3, 4, 5}, KEYS));
		byte[] packet = PacketCipher.encrypt(5, "hello".getBytes(), KEYS);
		packet[2] = '1';
		assertEquals(PacketCipher.ERR_BAD_HEADER, PacketCipher.decrypt(packet, KEYS));

		packet = PacketCipher.encrypt(5, "hello".getBytes(), KEYS);
		// For "hello", byte 9 lies inside the payload, so flipping one bit there leaves the header
		// intact and must fail only the checksum.
		packet[9] ^= 0x10;
		assertEquals(PacketCipher.ERR_BAD_CHECKSUM, PacketCipher.decrypt(packet, KEYS));
	}

	@Test
	public void magicHeader() {
		assertTrue(PacketCipher.hasMagicHeader(PacketCipher.encrypt(5, new byte[0], KEYS)));
		// A plain string with a similar start is not enough to count as the magic header.
		assertFalse(PacketCipher.hasMagicHeader("m8 plain".getBytes()));
		assertFalse(PacketCipher.hasMagicHeader(null));
	}
}
