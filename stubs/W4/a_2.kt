// Stands for ZXing's EncodeHintType (com.google.zxing.EncodeHintType), the hint keys the QR code is encoded with; ZXing is not among the build's libraries.
package W4

enum class a_2 {
    ERROR_CORRECTION,
    MARGIN,
}
