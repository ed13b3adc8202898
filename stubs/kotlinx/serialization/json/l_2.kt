// Stands for the shrunk holder of JsonElementSerializer's descriptor lambdas (private to the library); a is the body that adds the JsonElement subclasses' elements.
package kotlinx.serialization.json

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor

object l_2 {
    /** JsonElementSerializer's (internal) `descriptor$lambda$5(builder)`, reached by reflection. */
    @JvmStatic
    fun a(builder: ClassSerialDescriptorBuilder) {
        Class.forName("kotlinx.serialization.json.JsonElementSerializer").getDeclaredMethod("descriptor\$lambda\$5", ClassSerialDescriptorBuilder::class.java)
            .apply { isAccessible = true }
            .invoke(null, builder)
    }

    /** The `defer {}` bodies of JsonElementSerializer's descriptor (`descriptor$lambda$5$lambda$0..4`): JsonPrimitive, JsonNull, JsonLiteral, JsonObject, JsonArray. */
    @JvmStatic fun b(): SerialDescriptor = deferred(0)
    @JvmStatic fun c(): SerialDescriptor = deferred(1)
    @JvmStatic fun d(): SerialDescriptor = deferred(2)
    @JvmStatic fun e(): SerialDescriptor = deferred(3)
    @JvmStatic fun f(): SerialDescriptor = deferred(4)

    private fun deferred(i: Int): SerialDescriptor =
        Class.forName("kotlinx.serialization.json.JsonElementSerializer").getDeclaredMethod("descriptor\$lambda\$5\$lambda\$$i")
            .apply { isAccessible = true }
            .invoke(null) as SerialDescriptor
}
