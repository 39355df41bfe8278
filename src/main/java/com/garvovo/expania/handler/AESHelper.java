package com.garvovo.expania.handler;

import android.util.Base64;

import com.garvovo.expania.BuildConfig;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the Dropbox backup files (data and owner id). AES-128/CBC with the app's build key
 * (BuildConfig.SHA, 16 bytes); the text is Base64 of a random 16-byte IV followed by the cipher
 * text, so another install of the app can read it back.
 */
public class AESHelper {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static SecretKeySpec getKey() {
        return new SecretKeySpec(Arrays.copyOf(BuildConfig.SHA.getBytes(StandardCharsets.UTF_8), 16), "AES");
    }

    /**
     * Returns null when encryption fails.
     */
    public static String encrypt(String plainText) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getKey(), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            byte[] output = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, output, 0, iv.length);
            System.arraycopy(encrypted, 0, output, iv.length, encrypted.length);
            return Base64.encodeToString(output, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Surrounding whitespace (the line breaks added when the file is read) is ignored. Returns
     * null for text that is not such a cipher text.
     */
    public static String decrypt(String cipherText) {
        try {
            byte[] input = Base64.decode(cipherText.trim(), Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, getKey(), new IvParameterSpec(input, 0, 16));
            return new String(cipher.doFinal(input, 16, input.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
