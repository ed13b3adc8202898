// Stands for the shrunk name of ZXing's EncodeHintType (com.google.zxing.EncodeHintType), the hint keys the QR code is encoded with.
package W4

typealias a_2 = com.google.zxing.EncodeHintType
