/*
 * Key whose equality and hash depend only on source, tag and mode.
 */
package app.key

import m6.v_2

class CacheKey(
    val source: v_2,
    val tag: String?,
    val mode: s3.g_2
) : BaseKey() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CacheKey) return false
        return source == other.source && tag == other.tag && mode == other.mode
    }

    /**
     * A null tag contributes 0 to the hash, which matches equals, where two null tags count as
     * equal.
     */
    override fun hashCode(): Int = 31 * (31 * source.hashCode() + (tag?.hashCode() ?: 0)) + mode.hashCode()
}
