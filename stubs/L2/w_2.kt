// Stands for the shrunk name of Media3's Effects (audio processors, video effects).
package L2

typealias w_2 = androidx.media3.transformer.Effects
