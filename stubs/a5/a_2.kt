// Stands for the shrunk name of ZXing's ErrorCorrectionLevel (com.google.zxing.qrcode.decoder.ErrorCorrectionLevel).
package a5

typealias a_2 = com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
