// Stands for the shrunk name of Coil's ImageLoader.
package q3

typealias j_2 = coil.ImageLoader
