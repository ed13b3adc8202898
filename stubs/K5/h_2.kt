// Stands for the shrunk name of Kotlin's FileTreeWalk (File.walk(direction)); the Int is the unused default mask.
package K5

import java.io.File

fun h_2(start: File, mask: Int, direction: FileWalkDirection): Sequence<Any?> = start.walk(direction)
