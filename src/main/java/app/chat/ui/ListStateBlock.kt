package app.chat.ui

/** A value read from the message list's scroll state, picked by mode, for snapshotFlow (mode 1: the first visible item's index, 0 while nothing is laid out). */
typealias ListStateBlock = ChatMenuState
