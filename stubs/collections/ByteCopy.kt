// Stands for Kotlin's ArraysKt.copyInto (kotlin.collections) in its `$default` form under an invented name.
package collections

object ByteCopy {
    /**
     * source.copyInto(destination, destinationOffset, startIndex, endIndex); a set mask bit (1
     * destinationOffset, 2 startIndex, 3 endIndex) takes that parameter's default.
     */
    @JvmStatic
    fun copyInto(source: ByteArray, destination: ByteArray, destinationOffset: Int, startIndex: Int, endIndex: Int, mask: Int): ByteArray =
        source.copyInto(
            destination,
            if (mask and 2 != 0) 0 else destinationOffset,
            if (mask and 4 != 0) 0 else startIndex,
            if (mask and 8 != 0) source.size else endIndex,
        )
}
