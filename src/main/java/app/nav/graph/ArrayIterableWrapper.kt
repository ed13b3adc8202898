/*
 * Chooses an iterator by kind: kind 0 walks a SequenceSource, and any other kind walks the array
 * inside an ArrayHolder.
 */
package app.nav.graph

import app.util.seq.SequenceIterator
import app.util.seq.SequenceSource

class ArrayIterableWrapper(val kind: Int, val source: Any?) : Iterable<Any?> {
    override fun iterator(): Iterator<Any?> {
        return when (kind) {
            0 -> SequenceIterator(source as SequenceSource)
            else -> ArrayIterator((source as ArrayHolder).array.iterator())
        }
    }
}
