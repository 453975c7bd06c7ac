/*
 * Converts bytes to lowercase hex and decrypts hex text with DES in CBC mode and PKCS5 padding.
 * SettingsStore encrypts with the same cipher settings and key string and stores the output of
 * toHex, which decrypt reads back. Both the key bytes and the IV are taken from the same UTF-8 key
 * string.
 */
package com.midavel.ag.common;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public final class CryptoUtil {
	public static String toHex(byte[] bytes) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xFF maps negative bytes into 0–255. Example: -1 becomes "ff", and 10
			// becomes "a", which is padded to "0a".
			String hex = Integer.toHexString(0xFF & bytes[i]);
			if (hex.length() < 2) hex = "0" + hex;
			sb.append(hex);
		}
		return sb.toString();
	}
	
	public static String decrypt(String encrypted) throws 	UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, 
															NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, 
															NoSuchPaddingException {
		// Each pair of characters gives one byte, with the first as the high nibble, and upper or
		// lower case is accepted. Example: "3F" becomes 3 * 16 + 15 = 63. Because the length is
		// halved, an odd trailing character is ignored.
		byte bytes[] = new byte[encrypted.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			char ch1 = encrypted.charAt(i * 2);
			char ch2 = encrypted.charAt(i * 2 + 1);
			
			byte by;
			if (ch1 >= '0' && ch1 <= '9')
				by = (byte) ((ch1 - '0') * 16); 
			else if (ch1 >= 'a' && ch1 <= 'f')
				by = (byte) ((ch1 - 'a' + 10) * 16); 
			else
				by = (byte) ((ch1 - 'A' + 10) * 16); 
			
			if (ch2 >= '0' && ch2 <= '9')
				by += ch2 - '0';
			else if (ch2 >= 'a' && ch2 <= 'f')
				by += ch2 - 'a' + 10;
			else
				by += ch2 - 'A' + 10;
			
			bytes[i] = by;
		}
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		// The key and IV here must match the ones used to encrypt, or doFinal cannot recover the
		// plaintext.
		DESKeySpec keySpec = new DESKeySpec(_KEY.getBytes("UTF-8"));
		SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
		SecretKey key = factory.generateSecret(keySpec);
		IvParameterSpec iv = new IvParameterSpec(_KEY.getBytes("UTF-8"));
		
		cipher.init(Cipher.DECRYPT_MODE, key, iv);
		byte[] decrypted = cipher.doFinal(bytes);
		
		return new String(decrypted);
	}
	
	private static final String _KEY = "YOUR_KEY";
}
