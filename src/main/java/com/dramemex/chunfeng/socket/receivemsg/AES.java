/*
 * Encrypts and decrypts message text with AES in ECB mode with PKCS5 padding. The key string's
 * UTF-8 bytes are the raw key, and ciphertext travels as Base64 without line breaks.
 */
package com.dramemex.chunfeng.socket.receivemsg;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 消息 AES 加解密：AES/ECB/PKCS5Padding，密钥为 privateKey 的 UTF-8 字节，密文为 Base64 文本
 */
public class AES {

    //加密失败返回 null
    public static String Encrypt(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
            return Base64.encodeToString(cipher.doFinal(content.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Unlike Encrypt, this throws on failure: a key whose UTF-8 length is not 16, 24 or 32 bytes,
     * malformed Base64, or bad padding all end in an exception.
     */
    public static String Decrypt(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
        return new String(cipher.doFinal(Base64.decode(content, Base64.NO_WRAP)), "UTF-8");
    }
}
