// Stands for the shrunk name of Kotlin's FileTreeWalk iterator (Sequence.iterator()).
package K5

fun f_2(walk: Sequence<Any?>): Iterator<Any?> = walk.iterator()
