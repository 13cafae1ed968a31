/*
 * Returns a random UUID made on the first call and saved in ConfigStore, so later calls return the
 * same value while that stored value remains.
 */
package protect

import util.ConfigStore
import java.util.UUID

object ProtectInfo {
    fun token(): String {
        val token = ConfigStore.getString("ProtectInfo.token", "")
        if (token.isNotEmpty()) return token
        return UUID.randomUUID().toString().also { ConfigStore.save(it, "ProtectInfo.token") }
    }
}
