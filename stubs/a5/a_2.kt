// Stands for ZXing's ErrorCorrectionLevel (com.google.zxing.qrcode.decoder.ErrorCorrectionLevel); ZXing is not among the build's libraries.
package a5

enum class a_2 {
    L,
    M,
    Q,
    H,
}
