/*
 * Encrypts a string with a text key into Base64, rethrowing any cipher setup error as an unchecked
 * exception.
 */
package com.ab.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Wire format (the server must read exactly this): AES/ECB/PKCS5Padding; the AES key is the key string's
 * UTF-8 bytes zero-padded (or cut) to 16 bytes; the plaintext is UTF-8; the output is standard Base64 without
 * line breaks (Base64.NO_WRAP). AbMd5.MD5(s) is the MD5 of s's UTF-8 bytes as 32 hex characters.
 */
public class AESHelper {

	public static String encrypt(String plain, String key) {
		try {
			// copyOf pads with zero bytes or truncates, so a 20-byte key keeps only its first 16
			// bytes.
			byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
			// PKCS5 always adds padding: 5 input bytes give 16 output bytes (24 Base64
			// characters), and exactly 16 give 32 (44 characters).
			byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
			return Base64.encodeToString(encrypted, Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
