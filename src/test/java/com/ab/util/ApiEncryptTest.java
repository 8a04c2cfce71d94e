/*
 * Checks Api.encrypt from the receiving side: it decrypts the Base64 output with AES/ECB/PKCS5
 * under cart_key and expects the form fields in map order, followed by a sign field.
 */
package com.ab.util;

import static org.junit.Assert.assertEquals;

import com.bralano.changgou.api.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class ApiEncryptTest {

	/**
	 * Reads a private static String of Api by reflection.
	 */
	private static String field(String name) throws Exception {
		Field f = Api.class.getDeclaredField(name);
		f.setAccessible(true);
		return (String) f.get(null);
	}

	/** The server's side of the wire format in AESHelper's comment. */
	@Test
	public void encryptDecryptsToSignedPostData() throws Exception {
		LinkedHashMap<String, Object> map = new LinkedHashMap<>();
		map.put("username", "张三");
		map.put("page", 2);
		String data = Api.encrypt(map);

		// The key's UTF-8 bytes are cut or padded to 16 bytes, the AES-128 key size.
		byte[] key = Arrays.copyOf(field("cart_key").getBytes(StandardCharsets.UTF_8), 16);
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
		String plain = new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);

		// sign is the MD5 of the values joined in insertion order plus cart_stamp (here 张三, then
		// 2, then the stamp), written as 32 lower-case hex digits with leading zeros kept.
		byte[] md5 = MessageDigest.getInstance("MD5").digest(("张三2" + field("cart_stamp")).getBytes(StandardCharsets.UTF_8));
		String sign = String.format("%032x", new BigInteger(1, md5));
		assertEquals("username=张三&page=2&sign=" + sign, plain);
	}
}
