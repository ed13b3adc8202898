/*
 * Holds a rank name, title and colors plus staff and in-game flags; kotlinx.serialization uses
 * these defaults for any field missing from the input.
 */
package com.fenterio.app.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class GameCard(
    val rank: String = "player",
    val rankTitle: String = "Player",
    val rankColor: String = "#FFFFFF",
    val rankColors: List<String> = emptyList(),
    val staff: Boolean = false,
    val inGame: Boolean = false
)
