package lzw

import java.io.OutputStream

/** The GIF encoder's LZW bit writer: pending [bits] ([bitCount] of them) and a sub-block of [count] bytes for [out]. */
class LzwState(@JvmField val out: OutputStream) {
    @JvmField var bits: Int = 0
    @JvmField var bitCount: Int = 0
    @JvmField var count: Int = 0
    @JvmField val block: ByteArray = ByteArray(256)
}
