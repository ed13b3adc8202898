package friends

import com.fenterio.app.data.remote.FriendView

/**
 * A friends-list row's tap: hands the person's nick to [callback] (which opens them). Kind 0 is an
 * incoming request's row, kind 1 an outgoing one's; both do the same.
 */
class FriendClickAction(
    @JvmField val callback: (Any?) -> Any?,
    @JvmField val view: FriendView,
    @JvmField val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        callback(view.nick)
        return Unit
    }
}
