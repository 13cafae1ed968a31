package app.packet

import java.nio.ByteBuffer
import app.packet.d_2
import app.packet.g
import z3.a_2

class BytePacketBuilder(headerSizeHint: Any?) : g(a_2.k) {

    constructor() : this(null)

    override fun append(value: Char): Appendable {
        super.b(value)
        return this
    }

    override fun append(value: CharSequence?): Appendable {
        super.c(value)
        return this
    }

    /**
     * Delegates to e and casts back, so ranged appends return this builder.
     */
    override fun append(value: CharSequence?, start: Int, end: Int): Appendable =
        super.e(value, start, end) as BytePacketBuilder

    override fun e(value: CharSequence?, start: Int, end: Int): g =
        super.e(value, start, end) as BytePacketBuilder

    fun n(): d_2 {
        val size = k()
        val head = m()
        // An empty builder with no head returns the shared d_2.k instead of a new packet.
        return if (head == null) d_2.k else d_2(head, size, d)
    }

    override fun toString(): String = "BytePacketBuilder(" + k() + " bytes written)"

    override fun i() {}

    override fun j(source: ByteBuffer) {}
}
