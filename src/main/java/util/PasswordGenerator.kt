package util

import java.security.SecureRandom

object PasswordGenerator {
    private const val CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    private val random = SecureRandom()

    // 32 characters: the first 16 are the AES key, the last 16 the IV (see Remote).
    fun generate(): String = String(CharArray(32) { CHARS[random.nextInt(CHARS.length)] })
}
