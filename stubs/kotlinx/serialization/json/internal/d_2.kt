// Stands for the shrunk name of kotlinx.serialization's AbstractJsonTreeEncoder (private to the library); a is its child-node consumer lambda body.
package kotlinx.serialization.json.internal

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder

object d_2 {
    /**
     * The body of `{ node -> putElement(currentTag, node) }` in AbstractJsonTreeEncoder.beginStructure.
     * Both members are non-public in the library, so they are reached by reflection.
     */
    @JvmStatic
    fun a(encoder: JsonEncoder, node: JsonElement) {
        val tag = findMethod(encoder.javaClass, "getCurrentTag").invoke(encoder)
        findMethod(encoder.javaClass, "putElement", String::class.java, JsonElement::class.java)
            .invoke(encoder, tag, node)
    }

    private fun findMethod(start: Class<*>, name: String, vararg params: Class<*>): java.lang.reflect.Method {
        var c: Class<*>? = start
        while (c != null) {
            try {
                return c.getDeclaredMethod(name, *params).apply { isAccessible = true }
            } catch (_: NoSuchMethodException) {
                c = c.superclass
            }
        }
        throw NoSuchMethodException(name)
    }
}
