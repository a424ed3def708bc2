/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding under one fixed key,
 * reading and writing the text as UTF-8.
 */
package com.android.mmj.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with the app's fixed key; the cipher text is Base64 without line breaks.
 */
public class AesCrypto {

	private static final SecretKeySpec DEFAULT_KEY = new SecretKeySpec("LeSeeSports2015!".getBytes(), "AES");

	public static String encryptWithDefaultKey(String text) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, DEFAULT_KEY);
		// Padding always adds 1 to 16 bytes, so "abc" becomes one 16-byte block, which is 24
		// Base64 characters.
		return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
	}

	public static String decryptWithDefaultKey(String text) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, DEFAULT_KEY);
		// Input that is not valid Base64 of whole blocks, or has bad padding, makes decode or
		// doFinal throw, and the caller gets that exception.
		return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
	}
}
