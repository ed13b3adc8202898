/*
 * Transforms its argument using the captured ref. Variants 0 and 1 return a copy of the incoming
 * Outgoing carrying ref.k as a string, and any other variant passes ref and the argument, cast to
 * JsonElement, to j0_2.a.
 */
package app.media.actions

import com.fenterio.app.data.send.Outgoing
import kotlin.jvm.internal.w_2
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.j0_2

class OutgoingUpdateLambda(val ref: w_2, val variant: Int) : (Any?) -> Any? {

    override fun invoke2(value: Any?): Any? {
        when (variant) {
            0 -> {
                val outgoing = value as Outgoing
                // Variant 0 places an empty string and then ref.k in two adjacent argument
                // positions, with mask 33456127. Variant 1 puts ref.k in the first of those
                // positions and null in the second, with mask 33521663. In both, ref.k must hold a
                // String or the cast throws.
                return Outgoing.copyWithDefaults(
                    outgoing, null, 0L, null, null, null, null, 0, 0, 0, 0L, 0L, "", ref.k as String, 0L,
                    false, false, null, 0, false, false, 0.0f, 33456127
                )
            }
            1 -> {
                val outgoing = value as Outgoing
                return Outgoing.copyWithDefaults(
                    outgoing, null, 0L, null, null, null, null, 0, 0, 0, 0L, 0L, ref.k as String, null,
                    0L, false, false, null, 0, false, false, 0.0f, 33521663
                )
            }
            else -> return j0_2.a(ref, value as JsonElement)
        }
    }
}
