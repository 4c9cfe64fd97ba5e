/*
 * Encrypts a UTF-8 string with AES and returns it as single-line Base64, and decryption reverses
 * those steps. Both default to ECB mode with PKCS5 padding and build the key from the raw bytes of
 * the key string.
 */
package com.fenvolin.common.utils

import android.util.Base64
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object AES {
    private val TAG = AES::class.java.simpleName
    private const val IV_STRING = "ot6odo3tua1qab0x"
    private const val TRANSFORMATION_ECB = "AES/ECB/PKCS5Padding"
    private const val TRANSFORMATION_CBC = "AES/CBC/PKCS5Padding"
    const val DEFAULT_KEY = "AES_KEY_16_BYTES"

    /**
     * AES加密方法 ECB
     */
    @JvmOverloads
    fun encryptToAESSafe(content: String, key: String = DEFAULT_KEY, transformation: String = TRANSFORMATION_ECB): String {
        val byte = content.toByteArray(StandardCharsets.UTF_8)
        val seckey = key.toByteArray()
        // The key string's UTF-8 bytes are used directly, so it must be 16, 24 or 32 bytes long,
        // or cipher.init throws InvalidKeyException.
        val keySpec = SecretKeySpec(seckey, "AES")
        val cipher = Cipher.getInstance(transformation)
        //使用加密模式初始化密钥
        cipher.init(Cipher.ENCRYPT_MODE, keySpec)
        //按单部分操作加密或解密数据，或者结束一个多部分操作。（doFinal是分段加密或解密用的）
        val encrypted: ByteArray = cipher.doFinal(byte)
        // PKCS5 pads to whole 16-byte blocks, so 5 input bytes give 16 cipher bytes and 24 Base64
        // characters, and exactly 16 input bytes give 32 cipher bytes.
        return String(Base64.encode(encrypted, Base64.NO_WRAP), StandardCharsets.UTF_8)
    }

    /**
     * AES解密 ECB
     */
    @JvmOverloads
    fun decryptFromAESSafe(content: String, key: String, transformation: String = TRANSFORMATION_ECB): String {
        val bytes = content.toByteArray(StandardCharsets.UTF_8)
        val decode = Base64.decode(bytes, Base64.NO_WRAP)
        val keySpec = SecretKeySpec(key.toByteArray(), "AES")
        val cipher = Cipher.getInstance(transformation)
        cipher.init(Cipher.DECRYPT_MODE, keySpec)
        return String(cipher.doFinal(decode), StandardCharsets.UTF_8)
    }
}
