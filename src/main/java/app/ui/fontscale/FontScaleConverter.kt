/*
 * Converts between sp and dp by interpolating over two paired tables, where fromSpValues[i]
 * matches toDpValues[i]. Each direction swaps which table is searched and which supplies the
 * result. Equality and hashing use array contents.
 */
package app.ui.fontscale

import app.util.math.FontScaleMath

class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray
) : FontScaleInterface {
    init {
        // An empty table or mismatched lengths throw IllegalArgumentException at construction.
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) { "Array lengths must match and be nonzero" }
    }
    override fun convertDpToSp(dp: Float): Float = FontScaleMath.interpolate(dp, this.toDpValues, this.fromSpValues)
    override fun convertSpToDp(sp: Float): Float = FontScaleMath.interpolate(sp, this.fromSpValues, this.toDpValues)
    /**
     * Compares array contents, so two converters built from separate arrays with the same values
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false
        val fromSpValues = other.fromSpValues
        if (!this.fromSpValues.contentEquals(fromSpValues)) return false
        return this.toDpValues.contentEquals(other.toDpValues)
    }
    override fun hashCode(): Int {
        // Combines both content hashes, which keeps it consistent with equals.
        return this.fromSpValues.contentHashCode() * 31 + this.toDpValues.contentHashCode()
    }
    override fun toString(): String {
        return "FontScaleConverter{fromSpValues=${this.fromSpValues.contentToString()}, toDpValues=${this.toDpValues.contentToString()}}"
    }
}
