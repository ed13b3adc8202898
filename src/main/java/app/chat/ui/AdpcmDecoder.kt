/*
 * Decodes a buffer with a 78-byte header and packed 4-bit IMA ADPCM codes into 16-bit samples,
 * returning null when the magic, rate or length checks fail.
 */
package app.chat.ui

// 78-byte header followed by packed 4-bit IMA ADPCM samples
internal fun decodeAdpcm(b: ByteArray): SampleBlock? {
    if (b.size < 78) return null
    if (!b.copyOf(6)
            .contentEquals(AdpcmFormat.magic)) return null
    val rate = AdpcmFormat.readInt(6, b)
    val n = AdpcmFormat.readInt(10, b)
    if (rate !in 8000..48000 || n <= 0 ||
        b.size - 78 != (n + 1) / 2) return null
    val s = ShortArray(n)
    var pred = 0
    var idx = 0
    for (i in 0 until n) {
        var nib = b[78 + i / 2].toInt()
        // Even samples take the low nibble of a byte and odd samples take its high nibble.
        if (i % 2 != 0) nib = nib shr 4
        nib = nib and 0x0f
        val step = AdpcmFormat.stepTable[idx]
        var diff = step shr 3
        if (nib and 4 != 0) diff += step
        if (nib and 2 != 0) diff += step shr 1
        if (nib and 1 != 0) diff += step shr 2
        pred = if (nib and 8 != 0) pred - diff else pred + diff
        pred = pred.coerceIn(-32768, 32767)
        // Clamping to 0..88 keeps the next stepTable lookup in range.
        idx = (idx + AdpcmFormat.indexTable[nib]).coerceIn(0, 88)
        s[i] = pred.toShort()
    }
    return SampleBlock(rate, s, b.copyOfRange(14, 78))
}
