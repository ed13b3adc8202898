// Stands for the shrunk name of Kotlin's FilteringSequence iterator (Sequence.iterator()).
package T5

fun f_2(sequence: Sequence<Any?>): Iterator<Any?> = sequence.iterator()
