package app.chat

/**
 * Waits for the next subscription refresh signal.
 */
suspend fun ConversationRepository.collectSubscription() {
    // Suspends until a signal arrives; each call consumes one signal.
    subscriptionRefresh.receive()
}
