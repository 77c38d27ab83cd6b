/*
 * Wraps AES encryption and decryption with a key, turning a null encryption result into an
 * exception; decryption passes straight through.
 */
package com.dramemex.chunfeng.socket.receivemsg;


public class SecurityUtil {
    public SecurityUtil() {
    }

    public static String encrypt(String key, String content) throws Exception {
        String encrypted = AES.Encrypt(content, key);
        if (encrypted == null) {
            throw new Exception("encryption failed");
        }
        return encrypted;
    }

    public static String decryptString(String key, String content) throws Exception {
        return AES.Decrypt(content, key);
    }
}
