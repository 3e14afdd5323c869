// Replaces DESCoder of Alibaba's face-liveness SDK (com.alibaba.security.biometrics); a replacement written from
// the calls of the tree's biometrics.build files: encrypts the saved images with a key derived from the result
// key.
package com.alibaba.security.biometrics.face.auth.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DESCoder {
    /** The first 8 bytes of the seed's SHA-256. */
    public static byte[] initKey(String seed) throws Exception {
        return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8)), 8);
    }

    public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"));
        return cipher.doFinal(data);
    }
}
