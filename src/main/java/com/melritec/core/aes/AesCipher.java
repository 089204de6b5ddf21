/*
 * The key is rebuilt from the secret on each call, and a fresh random IV is drawn for each
 * encryption. So the same text under the same secret encrypts differently each time; decrypt reads
 * the IV back off the front.
 */
package com.melritec.core.aes;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM with a key derived from a secret text (SHA-256 of it). encrypt returns Base64 of
 * IV + cipher text; decrypt reverses it and returns null for text it cannot open (wrong secret,
 * tampered or not encrypted).
 */
public final class AesCipher {
    private static final int IV_LENGTH = 12;
    private static final SecureRandom RANDOM = new SecureRandom();

    private AesCipher() {
    }

    private static SecretKeySpec key(String secret) throws GeneralSecurityException {
        // SHA-256 always gives 32 bytes, so the key is AES-256 whatever the secret's length.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }

    public static String encrypt(String secret, String value) {
        if (value == null) return null;
        try {
            byte[] iv = new byte[IV_LENGTH];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // 128 is the tag length in bits. The output is 12 IV bytes, then the text's bytes,
            // then 16 tag bytes, so "abc" gives 31 bytes and 44 Base64 characters.
            cipher.init(Cipher.ENCRYPT_MODE, key(secret), new GCMParameterSpec(128, iv));
            byte[] body = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Unlike decrypt, encryption failures are thrown as an unchecked error, not returned
            // as null.
            throw new IllegalStateException("AES encrypt failed", e);
        }
    }

    public static String decrypt(String secret, String value) {
        if (value == null) return null;
        try {
            byte[] in = Base64.decode(value, Base64.NO_WRAP);
            // Input no longer than the IV holds no cipher text or tag, so it is rejected before
            // the cipher is set up.
            if (in.length <= IV_LENGTH) return null;
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(secret), new GCMParameterSpec(128, in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Bytes as lower-case hex. */
    public static String bytesToString(byte[] bytes) {
        StringBuilder out = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff keeps negative bytes to two digits: -1 prints as ff.
            out.append(String.format("%02x", b & 0xff));
        }
        return out.toString();
    }
}
