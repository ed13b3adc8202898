// Stands for the shrunk name of Coil's DiskLruCache (coil.disk, internal to Coil), typed as the public Closeable it implements; u is its hasJournalErrors flag.
package t3

import java.io.Closeable

typealias f_2 = Closeable

/** DiskLruCache.hasJournalErrors, a private field, reached by reflection. */
var Closeable.u: Boolean
    get() = journalErrorsField(this).getBoolean(this)
    set(value) = journalErrorsField(this).setBoolean(this, value)

private fun journalErrorsField(cache: Closeable) =
    cache.javaClass.getDeclaredField("hasJournalErrors").apply { isAccessible = true }
