/*
 * String encryption helpers: AES in CBC mode with PKCS5 padding over the UTF-8 bytes of the given
 * key and IV, and RSA with PKCS#1 padding under a public key. Ciphertext travels as Base64 without
 * line breaks.
 */
package crypto

import android.util.Base64
import java.security.PublicKey
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object Crypto {
    private fun aes(mode: Int, key: String, iv: String): Cipher =
        Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
            // The key must be 16, 24 or 32 bytes and the IV 16 bytes, or init throws; e.g. each
            // 16-character half from PasswordGenerator gives 16 bytes.
            init(mode, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(iv.toByteArray()))
        }

    fun encrypt(text: String, key: String, iv: String): String =
        Base64.encodeToString(aes(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.toByteArray()), Base64.NO_WRAP)

    fun decrypt(text: String, key: String, iv: String): String =
        String(aes(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(text, Base64.NO_WRAP)))

    fun encryptByPublicKey(text: String, key: PublicKey): String {
        // Input is limited to the key size in bytes minus 11, e.g. 245 bytes for a 2048-bit key.
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, key) }
        return Base64.encodeToString(cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
    }
}
