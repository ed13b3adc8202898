// Stands for the shrunk holder of JsonElementSerializer's descriptor lambdas (private to the library); a is the body that adds the JsonElement subclasses' elements.
package kotlinx.serialization.json

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

object l_2 {
    /** JsonElementSerializer's (internal) `descriptor$lambda$5(builder)`, reached by reflection. */
    @JvmStatic
    fun a(builder: ClassSerialDescriptorBuilder) {
        Class.forName("kotlinx.serialization.json.JsonElementSerializer").getDeclaredMethod("descriptor\$lambda\$5", ClassSerialDescriptorBuilder::class.java)
            .apply { isAccessible = true }
            .invoke(null, builder)
    }
}
