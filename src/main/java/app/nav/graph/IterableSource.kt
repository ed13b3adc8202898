/*
 * Presents an Iterator, Array or Iterable as a Sequence, chosen by kind 0, 1 or any other kind.
 */
package app.nav.graph

class IterableSource(val kind: Int, val source: Any?) : Sequence<Any?> {
    override fun iterator(): Iterator<*> = when (kind) {
        // Every call returns the same iterator, so this sequence can be walked only once.
        0 -> source as Iterator<*>
        1 -> (source as Array<*>).iterator()
        else -> (source as Iterable<*>).iterator()
    }
}
