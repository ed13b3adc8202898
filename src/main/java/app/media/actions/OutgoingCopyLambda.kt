/*
 * Both variants pass the captured Outgoing to copyWithDefaults with the same fixed arguments and
 * the mask 4194303, so variant does not affect the result.
 */
package app.media.actions

import com.fenterio.app.data.send.Outgoing

/**
 * Returns a copy of the captured [outgoing]; the argument is ignored.
 */
class OutgoingCopyLambda(val outgoing: Outgoing, val variant: Int) : (Any?) -> Any? {

    override fun invoke2(value: Any?): Any? {
        when (variant) {
            // The same call appears in both branches, so any change to the copy has to be made
            // twice.
            0 -> return Outgoing.copyWithDefaults(
                outgoing, null, 0L, null, null, null, null, 0, 0, 0, 0L, 0L, null, null, 0L, false, false,
                null, 0, false, false, 0.0f, 4194303
            )
            else -> return Outgoing.copyWithDefaults(
                outgoing, null, 0L, null, null, null, null, 0, 0, 0, 0L, 0L, null, null, 0L, false, false,
                null, 0, false, false, 0.0f, 4194303
            )
        }
    }
}
