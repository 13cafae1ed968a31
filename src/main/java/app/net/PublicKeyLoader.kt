/*
 * Builds the RSA public key that Remote uses to encrypt each request's per-call password, as a
 * no-argument function that Remote runs once through lazy.
 */
package app.net

import android.util.Base64
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec

// 加载用于接口请求的公钥信息
internal class PublicKeyLoader private constructor() : () -> PublicKey {
    override fun invoke(): PublicKey {
        // The text is read as Base64 of an X.509-encoded key, and trimIndent removes only the
        // shared indentation. A malformed key throws here on first use, inside requestApi's
        // runCatching, so the request ends as code 0.
        return KeyFactory.getInstance("RSA").generatePublic(
            Base64.decode(
                """
                MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtOQ2bW3rWdTuKXtc6yEzHNYKWcngICDj
                FvCZ4Slzym5SApnz4GOiyXKCAsuEy+gNK3VJioR2wTA6MLgXW+FdgzGOT+pgkRb0htJcrlTGer1K
                VVYTKG2ds8q7x8/cZbhVanluG9rksPQTnVKDLqlsbfrk1T2ZQUE8BVA2wuN8WsEcOzmMckH4/2Wi
                fhWknpDZzfGs2r0K/RWoOpjV38Z5xveM/RZ67zN8be6vxXaWiSLHImt5L1OxkkZCtjMzmIOqDJv5
                ixIObBr6pRCBBcy8hzj16mYQkvCa25fSn6R0Naru21OSZoYNbYN3txLul7JiqBfhPpx0zehUdHhP
                nONMoQIDAQAB
                """.trimIndent(),
                Base64.DEFAULT
            )
                .run { X509EncodedKeySpec(this) }
        )
    }

    companion object {
        val instance = PublicKeyLoader()
    }
}
