package app.chat.ui

/**
 * A decoded voice clip (decodeAdpcm): its sample rate, its 16-bit mono samples, and header bytes
 * 14..77, whose first 64 are the waveform bars (0..255 each) the recorder stored.
 */
class SampleBlock(val rate: Int, val samples: ShortArray, val waveform: ByteArray)
