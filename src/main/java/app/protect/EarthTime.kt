/*
 * Keeps a millisecond offset from a time server's clock, saved in ConfigStore so it survives
 * restarts, and adds it to the local clock in time. requestTime makes one UDP exchange on the IO
 * dispatcher, checks the reply and replaces the offset. Failures other than cancellation are
 * swallowed and keep the old offset.
 */
package app.protect

import android.os.SystemClock
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.ConfigStore
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

// Network time: the local clock corrected by the offset from the last SNTP answer (RFC 4330).
object EarthTime {
    private const val OFFSET_KEY = "com.example.android.shade.EarthTime.offset"
    private const val NTP_EPOCH = 2_208_988_800L // seconds from 1900 to 1970

    @Volatile
    var syncing = false

    /**
     * This is 0 until a sync succeeds, so time then equals the local clock.
     */
    @Volatile
    private var offset: Long = ConfigStore.get(0L, OFFSET_KEY)

    val time: Long get() = System.currentTimeMillis() + offset

    suspend fun requestTime(host: String) {
        // onFailure rethrows cancellation, which runCatching would otherwise swallow.
        runCatching {
            val server = ConfigStore.getString("com.example.android.shade.EarthTime.host", "").ifEmpty { host }
            // A non-numeric stored port throws and nothing is sent.
            val port = ConfigStore.getString("com.example.android.shade.EarthTime.port", "123").toInt()
            withContext(Dispatchers.IO) {
                DatagramSocket().use { socket ->
                    socket.soTimeout = 3000
                    val buffer = ByteArray(48)
                    buffer[0] = 0x1B // LI 0, version 3, mode 3 (client)
                    val sent = System.currentTimeMillis()
                    // Our send time goes in the transmit field; the server echoes it as the
                    // originate field checked below.
                    writeTime(buffer, 40, sent)
                    socket.send(DatagramPacket(buffer, buffer.size, InetAddress.getByName(server), port))
                    val reply = DatagramPacket(ByteArray(48), 48)
                    socket.receive(reply)
                    val received = System.currentTimeMillis()
                    val data = reply.data
                    val mode = data[0].toInt() and 7
                    val stratum = data[1].toInt() and 0xFF
                    // Only a full server reply (mode 4) with a stratum from 1 to 15 is used;
                    // anything else throws and is ignored.
                    check(reply.length >= 48 && mode == 4 && stratum in 1..15)
                    check(data.copyOfRange(24, 32).contentEquals(buffer.copyOfRange(40, 48)))
                    val serverReceive = readTime(data, 32)
                    val serverTransmit = readTime(data, 40)
                    // E.g. sent 1000, server receive 1600, server transmit 1610, received 1020:
                    // (600 + 590) / 2 = 595 ms ahead of the local clock.
                    offset = ((serverReceive - sent) + (serverTransmit - received)) / 2
                }
            }
            ConfigStore.save(offset, OFFSET_KEY)
            ConfigStore.save(SystemClock.elapsedRealtime(), "com.example.android.shade.EarthTime.lastTime")
        }.onFailure { if (it is CancellationException) throw it }
    }

    private fun readTime(data: ByteArray, at: Int): Long {
        var seconds = 0L
        var fraction = 0L
        for (i in 0 until 4) {
            seconds = (seconds shl 8) or (data[at + i].toLong() and 0xFF)
            fraction = (fraction shl 8) or (data[at + 4 + i].toLong() and 0xFF)
        }
        // The fraction counts units of 1/2^32 s, e.g. 0x80000000 is 500 ms.
        return (seconds - NTP_EPOCH) * 1000 + fraction * 1000 / 0x1_0000_0000L
    }

    private fun writeTime(data: ByteArray, at: Int, millis: Long) {
        val seconds = millis / 1000 + NTP_EPOCH
        // E.g. 1250 ms: fraction = 250 * 2^32 / 1000 = 0x40000000.
        val fraction = (millis % 1000) * 0x1_0000_0000L / 1000
        for (i in 0 until 4) {
            // Shifts of 24, 16, 8 and 0 write the high byte first; toByte keeps the low 8 bits.
            data[at + i] = (seconds shr (24 - 8 * i)).toByte()
            data[at + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
        }
    }
}
