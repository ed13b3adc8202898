/*
 * Groups friends, incoming and outgoing FriendView lists; each list is empty when absent.
 */
package com.fenterio.app.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class FriendsView(
    val friends: List<FriendView> = emptyList(),
    val incoming: List<FriendView> = emptyList(),
    val outgoing: List<FriendView> = emptyList(),
)
