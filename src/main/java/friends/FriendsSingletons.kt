package friends

import androidx.compose.runtime.internal.ComposableLambda
import lambdas.ComposableLambda

/** The friends list's fixed rows as composable lambdas: the "sent" header and the empty-list hint. */
object FriendsSingletons {
    @JvmField val outgoingHeader: ComposableLambda = ComposableLambda(-1478204431, FriendsScreenLambdas.sentHeader, false)
    @JvmField val emptyPlaceholder: ComposableLambda = ComposableLambda(1030215744, FriendsScreenLambdas.addHint, false)
}
