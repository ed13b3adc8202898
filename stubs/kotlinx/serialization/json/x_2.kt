// Stands for the shrunk holder of JsonObject.toString's entry formatter (private to the library); a formats one entry as "key":value.
package kotlinx.serialization.json

object x_2 {
    /** JsonObject's `toString$lambda$1(entry)`, reached by reflection. */
    @JvmStatic
    fun a(entry: Map.Entry<*, *>): CharSequence =
        JsonObject::class.java.getDeclaredMethod("toString\$lambda\$1", Map.Entry::class.java)
            .apply { isAccessible = true }
            .invoke(null, entry) as CharSequence
}
