@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.packet

import java.nio.ByteBuffer
import io.ktor.utils.io.core.ByteReadPacket
import io.ktor.utils.io.core.Output
import io.ktor.utils.io.core.internal.ChunkBuffer
import io.ktor.utils.io.bits.Memory

class BytePacketBuilder(headerSizeHint: Any?) : Output(ChunkBuffer.Pool) {

    constructor() : this(null)

    override fun append(value: Char): BytePacketBuilder {
        super.append(value)
        return this
    }

    override fun append(value: CharSequence?): BytePacketBuilder {
        super.append(value)
        return this
    }

    /**
     * Delegates to Output.append and casts back, so ranged appends return this builder.
     */
    override fun append(value: CharSequence?, start: Int, end: Int): BytePacketBuilder =
        super.append(value, start, end) as BytePacketBuilder

    fun build(): ByteReadPacket {
        val size = _size
        val head = (this as Output).stealAll()
        // An empty builder with no head returns the shared empty packet instead of a new one.
        return if (head == null) ByteReadPacket.Empty else ByteReadPacket(head, size.toLong(), pool)
    }

    override fun toString(): String = "BytePacketBuilder(" + _size + " bytes written)"

    override fun closeDestination() {}

    override fun flush(source: Memory, offset: Int, length: Int) {}
}
