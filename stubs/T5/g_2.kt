// Stands for the shrunk name of Kotlin's FilteringSequence (Sequence.filter / filterNot): items for which predicate gives sendWhen.
package T5

fun g_2(sequence: Sequence<Any?>, sendWhen: Boolean, predicate: (Any?) -> Any?): Sequence<Any?> =
    sequence.filter { (predicate(it) as Boolean) == sendWhen }
