/*
 * Reads float attributes of a vector XML element through a TypedArray, merging the
 * changing-configuration flags of every read into config. Equality, hash and the text form use
 * only the XML parser and those flags.
 */
package app.vector.parser

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import app.res.AttributeCheck
import app.util.VectorConfig

internal class AndroidVectorParser(val xmlParser: XmlResourceParser) {
    val scratch = VectorConfig(23, false).apply { floatBuffer = FloatArray(64) }
    var config = 0

    /**
     * If the XML parser lacks the named attribute, the default is returned without reading the
     * array. The array's configuration flags are merged either way.
     */
    fun readFloat(typedArray: TypedArray, attrName: String, index: Int, defaultValue: Float): Float {
        val floatValue = if (AttributeCheck.hasAttribute(xmlParser, attrName)) typedArray.getFloat(index, defaultValue) else defaultValue
        addConfig(typedArray.changingConfigurations)
        return floatValue
    }

    // Accumulates the changing-configuration flags of the attributes read so far.
    fun addConfig(j: Int) {
        config = j or config
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndroidVectorParser) return false
        if (xmlParser != other.xmlParser) return false
        return config == other.config
    }

    /**
     * scratch is left out here, matching equals.
     */
    override fun hashCode(): Int = config.hashCode() + (xmlParser.hashCode() * 31)

    override fun toString(): String = "AndroidVectorParser(xmlParser=$xmlParser, config=$config)"
}
