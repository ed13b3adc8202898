// Stands for the hasJournalErrors flag (u) of Coil's DiskLruCache (coil.disk, internal to Coil), reached through the public Closeable it implements.
package t3

import java.io.Closeable

/** DiskLruCache.hasJournalErrors, a private field, reached by reflection. */
var Closeable.u: Boolean
    get() = journalErrorsField(this).getBoolean(this)
    set(value) = journalErrorsField(this).setBoolean(this, value)

private fun journalErrorsField(cache: Closeable) =
    cache.javaClass.getDeclaredField("hasJournalErrors").apply { isAccessible = true }
